// Replacement for the uCrop fork the app calls (not served; the served 2.2.0 lacks its members): the request builder and result reader.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Starts {@link UCropActivity} on a source image and reads the Uri of the cropped image from its result. */
public class UCrop {

    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.FreeStyleCrop";
    static final String EXTRA_LANGUAGE = "com.yalantis.ucrop.Language";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** Crops source into destination; the destination's name decides PNG (".png") or JPEG. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    /** Opens the crop screen; its result arrives in activity.onActivityResult with {@link #REQUEST_CROP}. */
    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    /** The Uri of the cropped image in a result of the crop screen, or null. */
    @SuppressWarnings("deprecation")
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {

        private final Bundle bundle = new Bundle();

        Bundle getOptionBundle() {
            return bundle;
        }

        /** True lets the crop rectangle take any shape; false keeps its starting proportions. */
        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        /** The language tag (e.g. "zh-CN") the crop screen shows its texts and layout direction in. */
        public void setLanguage(String languageTag) {
            bundle.putString(EXTRA_LANGUAGE, languageTag);
        }
    }
}
