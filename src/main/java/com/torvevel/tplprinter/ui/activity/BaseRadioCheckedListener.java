/*
 * Forwards a RadioGroup checked-change event, with the group and the newly checked id, to one of
 * three activities' handlers according to the selector.
 */
package com.torvevel.tplprinter.ui.activity;

import android.widget.RadioGroup;

import com.torvevel.common.view.activity.BaseActivity;

public final class BaseRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Declared as BaseActivity so one class can serve three activities. Each branch casts it, so
     * the selector must match the concrete activity, or the first event throws ClassCastException.
     */
    public final BaseActivity activity;
    public final int selector;

    public BaseRadioCheckedListener(BaseActivity baseActivity, int i) {
        this.selector = i;
        this.activity = baseActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.selector) {
            case 0:
                BasePrintActivity.handlePrintDirectionChecked((BasePrintActivity) this.activity, radioGroup, i);
                return;
            case 1:
                LabelPrintPreviewActivity.onDirectionChecked((LabelPrintPreviewActivity) this.activity, radioGroup, i);
                return;
            default:
                MainActivity.onTabCheckChanged((MainActivity) this.activity, radioGroup, i);
                return;
        }
    }
}
