/*
 * ContentObserver that calls loader.b() for every change notification, on the given handler's
 * thread, ignoring selfChange and the URI.
 */
package app.runtime;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class MetadataObserver extends ContentObserver {
    public final androidx.emoji2.text.i_2 loader;

    public MetadataObserver(androidx.emoji2.text.i_2 loader, Handler handler) {
        super(handler);
        this.loader = loader;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        this.loader.b();
    }
}
