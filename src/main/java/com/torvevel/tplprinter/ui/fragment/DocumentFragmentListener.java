/*
 * Lets one object serve DocumentFragment as the item click listener, the item child click listener
 * and an activity result callback, forwarding each event to a matching static handler with the
 * fragment first. No kind field is kept, because each interface method already has its own target.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class DocumentFragmentListener implements OnItemClickListener, OnItemChildClickListener, ActivityResultCallback {
    public final DocumentFragment fragment;

    public DocumentFragmentListener(DocumentFragment documentFragment) {
        this.fragment = documentFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object p1) {
        DocumentFragment.onFileChosen(this.fragment, (ActivityResult) p1);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DocumentFragment.onItemChildClick(this.fragment, adapter, view, position);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DocumentFragment.onItemClick(this.fragment, adapter, view, position);
    }
}
