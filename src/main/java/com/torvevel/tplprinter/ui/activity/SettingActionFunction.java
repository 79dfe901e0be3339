/*
 * Function1 for the settings screen with three behaviors. Types 0 and 1 handle clicks on two
 * different views, and any other type sets up the toolbar. The argument is cast to View or
 * CustomToolBar accordingly.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import kotlin.jvm.functions.Function1;

public final class SettingActionFunction implements Function1 {
    public final int type;
    public final SettingActivity activity;

    public SettingActionFunction(SettingActivity settingActivity, int i) {
        this.type = i;
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return SettingActivity.onViewClicked(this.activity, (View) obj);
            case 1:
                return SettingActivity.onExtraViewClicked(this.activity, (View) obj);
            default:
                return SettingActivity.setupToolBar(this.activity, (CustomToolBar) obj);
        }
    }
}
