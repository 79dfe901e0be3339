/*
 * Forwards a click to RegulationEditView: type 0 calls the decrease handler, and any other type
 * calls the increase handler. Both receive the target view and the clicked view.
 */
package com.torvevel.tplprinter.app.widget;

import android.view.View;

public final class RegulationEditClickListener implements View.OnClickListener {
    public final int type;
    public final RegulationEditView view;

    public RegulationEditClickListener(RegulationEditView view, int type) {
        super();
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                RegulationEditView.handleDecreaseClick(this.view, view);
                break;
            }
            default: {
                RegulationEditView.handleIncreaseClick(this.view, view);
                break;
            }
        }
    }
}
