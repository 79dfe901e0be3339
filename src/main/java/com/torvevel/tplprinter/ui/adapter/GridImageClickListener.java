/*
 * Sends clicks on a GridImageAdapter item to one of two static adapter handlers, each given the
 * holder and adapter captured at construction plus the clicked view. Kind 0 calls the first
 * handler and any other kind the second, so the holder seen is always the one given when the
 * listener was built.
 */
package com.torvevel.tplprinter.ui.adapter;

import android.view.View;

public final class GridImageClickListener implements View.OnClickListener {
    public final int kind;
    public final GridImageAdapter.ViewHolder holder;
    public final GridImageAdapter adapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GridImageAdapter.onFirstClick(this.holder, this.adapter, view);
                return;
            default:
                GridImageAdapter.onSecondClick(this.holder, this.adapter, view);
                return;
        }
    }

    public GridImageClickListener(GridImageAdapter.ViewHolder viewHolder, GridImageAdapter gridImageAdapter, int i) {
        this.kind = i;
        this.holder = viewHolder;
        this.adapter = gridImageAdapter;
    }
}
