/*
 * Bundles two captured values with a case number so one Runnable class can run five different
 * follow-up actions. run discards no result because each handler is void, and it casts first and
 * second to the types the chosen case needs.
 */
package com.torvevel.tplprinter.ui.activity;

import android.graphics.Bitmap;

import androidx.viewpager2.widget.ViewPager2;

import com.torvevel.tplprinter.ui.xpopup.SingleXPopup;

import java.util.ArrayList;

public final class ActivityPairRunnable implements Runnable {
    /**
     * Values above 3 or below 0 all run the language-selection handler.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public ActivityPairRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Both objects must be Bitmaps here; anything else throws ClassCastException when run
            // executes, not when the instance is built.
            case 0:
                PicturePrintActivity$showPicture$2$3.onPictureLoaded((Bitmap) this.first, (Bitmap) this.second);
                return;
            case 1:
                ProductManualActivity$viewDocument$2$1.onResponseReceived((ProductManualActivity) this.first, (ArrayList) this.second);
                return;
            case 2:
                FeedbackActivity.onMessageSent((SingleXPopup) this.first, (FeedbackActivity) this.second);
                return;
            case 3:
                MainActivity.onViewPagerReady((MainActivity) this.first, (ViewPager2) this.second);
                return;
            default:
                MultiLanguageActivity.onLanguageSelected((MultiLanguageActivity) this.first, (String) this.second);
                return;
        }
    }
}
