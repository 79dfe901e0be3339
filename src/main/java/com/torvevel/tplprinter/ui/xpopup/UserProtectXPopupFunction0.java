/*
 * Exposes the privacy policy and license policy openers of a UserProtectXPopup as a no-argument
 * Kotlin function, with $id choosing which one invoke calls.
 */
package com.torvevel.tplprinter.ui.xpopup;

import kotlin.jvm.functions.Function0;

public final class UserProtectXPopupFunction0 implements Function0 {
    public final UserProtectXPopup popup;
    public final int $id;

    public UserProtectXPopupFunction0(UserProtectXPopup popup, int id) {
        this.popup = popup;
        this.$id = id;
    }


    @Override
    public Object invoke() {
        // Id 0 opens the privacy policy and every other id opens the license policy; the helper's
        // return value is passed back as is.
        return switch ($id) {
            case 0 -> {
                yield UserProtectXPopup.openPrivacyPolicy(popup);
            }
            default -> {
                yield UserProtectXPopup.openLicensePolicy(popup);
            }
        };
    }
}
