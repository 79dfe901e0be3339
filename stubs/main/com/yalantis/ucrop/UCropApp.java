// Replacement for the uCrop fork the app calls (not served): its set-up hook, which the crop screen does not need.
package com.yalantis.ucrop;

import android.app.Application;

public final class UCropApp {

    private UCropApp() {
    }

    /** The crop screen needs no set-up of its own. */
    public static void init(Application app) {
    }
}
