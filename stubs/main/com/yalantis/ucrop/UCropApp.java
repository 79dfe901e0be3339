// Replacement for the uCrop fork the app calls (not served): its set-up hook, which keeps the application for the crop screen.
package com.yalantis.ucrop;

import android.app.Application;

public final class UCropApp {

    private static Application application;

    private UCropApp() {
    }

    /** The crop screen needs no set-up of its own; the application is only kept. */
    public static void init(Application app) {
        application = app;
    }
}
