/*
 * Single callback class for the games screen. Four cases take an Integer choice (mode, level,
 * players, rounds), case 2 takes a clicked View, and any other type takes the toolbar. Each
 * Integer is unboxed before the call.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import com.torvevel.common.view.widget.CustomToolBar;

import kotlin.jvm.functions.Function1;

public final class FunGamesActionFunction implements Function1 {
    public final int type;
    public final FunGamesActivity activity;

    public FunGamesActionFunction(FunGamesActivity funGamesActivity, int i) {
        this.type = i;
        this.activity = funGamesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases are not grouped by argument type: 2 is the View case, and 3 and 4 return to
        // Integer, so check the number before registering a callback.
        switch (this.type) {
            case 0:
                return FunGamesActivity.onGameModeSelected(this.activity, ((Integer) obj).intValue());
            case 1:
                return FunGamesActivity.onGameLevelSelected(this.activity, ((Integer) obj).intValue());
            case 2:
                return FunGamesActivity.onViewClicked(this.activity, (View) obj);
            case 3:
                return FunGamesActivity.onPlayerCountSelected(this.activity, ((Integer) obj).intValue());
            case 4:
                return FunGamesActivity.onRoundCountSelected(this.activity, ((Integer) obj).intValue());
            default:
                return FunGamesActivity.setupToolBar(this.activity, (CustomToolBar) obj);
        }
    }
}
