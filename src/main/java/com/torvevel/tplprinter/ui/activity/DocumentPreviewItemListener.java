/*
 * Lets one object act as both the item-click and the child-view-click listener of a
 * BaseQuickAdapter list. It forwards each callback, with its adapter, view and position, to the
 * captured preview activity.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class DocumentPreviewItemListener implements OnItemClickListener, OnItemChildClickListener {

    public final DocumentPreviewActivity activity;

    public DocumentPreviewItemListener(DocumentPreviewActivity documentPreviewActivity) {

        this.activity = documentPreviewActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DocumentPreviewActivity.onItemChildClicked(this.activity, baseQuickAdapter, view, i);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DocumentPreviewActivity.onItemClicked(this.activity, baseQuickAdapter, view, i);
    }
}
