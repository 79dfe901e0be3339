/*
 * Serves IndustryTemplateFragment as both the item click listener and the load-more listener of
 * its list adapter. Clicks go with adapter, view and position to handleItemClick, and load-more
 * requests go to handleLoadMore. Since each interface method has one target, no kind field is
 * needed.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class IndustryTemplateFragmentListener implements OnItemClickListener, OnLoadMoreListener {
    public final IndustryTemplateFragment fragment;

    public IndustryTemplateFragmentListener(IndustryTemplateFragment industryTemplateFragment) {
        this.fragment = industryTemplateFragment;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        IndustryTemplateFragment.handleItemClick(this.fragment, adapter, view, i);
    }

    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public void onLoadMore() {
        IndustryTemplateFragment.handleLoadMore(this.fragment);
    }
}
