/*
 * Routes one click to one of three handlers, chosen by the type fixed at construction. Types 0 and
 * 1 pass the stored index and the clicked view to the minus or plus handler of a RegulationView.
 * Any other type treats the stored object as a j.
 */
package com.torvevel.tplprinter.app.widget;

import android.view.View;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.j;

public final class OptionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * The runtime class must match type: a RegulationView for 0 or 1, a j otherwise, or the cast
     * in onClick throws ClassCastException.
     */
    public final Object view;
    public final int index;

    public OptionClickListener(int index, int type, Object view) {
        this.type = type;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                RegulationView.onMinusClick((RegulationView) this.view, this.index, view);
                break;
            }
            case 1: {
                RegulationView.onPlusClick((RegulationView) this.view, this.index, view);
                break;
            }
            default: {
                j playerOption = (j) this.view;
                int selectedIndex = playerOption.c;
                PlayerControlView playerControlView = playerOption.d;
                // PlayerControlView.b runs only when index differs from c, with element index of
                // array b. r.dismiss() runs in both cases.
                if (index != selectedIndex) {
                    PlayerControlView.b(playerControlView, playerOption.b[this.index]);
                }

                playerControlView.r.dismiss();
            }
        }
    }
}
