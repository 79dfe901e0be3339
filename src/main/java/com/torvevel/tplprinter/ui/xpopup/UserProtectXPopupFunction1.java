/*
 * Adapts the disagree and agree button handlers of a UserProtectXPopup to a one-argument Kotlin
 * function that takes the clicked View, with $id picking the handler.
 */
package com.torvevel.tplprinter.ui.xpopup;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class UserProtectXPopupFunction1 implements Function1 {
    public final UserProtectXPopup popup;
    public final int $id;

    public UserProtectXPopupFunction1(UserProtectXPopup popup, int id) {
        this.popup = popup;
        this.$id = id;
    }


    @Override
    public Object invoke(Object o) {
        // Id 0 means disagree and any other id means agree; a non-View argument throws
        // ClassCastException before the handler runs.
        return switch ($id) {
            case 0 -> {
                yield (Object) UserProtectXPopup.onDisagreeButtonClick(popup, (View) o);
            }
            default -> {
                yield (Object) UserProtectXPopup.onAgreeButtonClick(popup, (View) o);
            }
        };
    }
}
