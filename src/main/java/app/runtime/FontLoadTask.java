/*
 * Runnable for an emoji font loader, where kind picks the work. Kind 0 takes the FontInfo from
 * loader.c(), builds a typeface and a memory-mapped font, and hands the resulting MetadataRepo, or
 * the failure, to the loader's callback; any other kind just calls loader.b(). The callback and
 * retry policy are read only inside blocks synchronized on the loader's d_3 object.
 */
package app.runtime;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;

import java.nio.ByteBuffer;

public final class FontLoadTask implements Runnable {
    public final int kind;
    public final androidx.emoji2.text.i_2 loader;

    public FontLoadTask(androidx.emoji2.text.i_2 loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                androidx.emoji2.text.i_2 loader = this.loader;
                Object lock;
                // With no callback registered there is nothing to report to, so the task stops
                // before any font work.
                lock = loader.d_3;
                synchronized (lock) {
                    if (loader.i == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo fontInfo = loader.c();
                    int resultCode = fontInfo.getResultCode();
                    // Result code 2 with a retry policy that gives a non-negative delay
                    // reschedules through loader.d and ends the task. For example, a delay of 500
                    // passes 500 on, while a delay of -1 falls through to the error below.
                    if (resultCode == 2) {
                        synchronized (loader.d_3) {
                            FontRequestEmojiCompatConfig.RetryPolicy retryPolicy = loader.h;
                            if (retryPolicy != null) {
                                long retryDelay = retryPolicy.getRetryDelay();
                                if (retryDelay >= 0) {
                                    loader.d(fontInfo.getUri(), retryDelay);
                                    return;
                                }
                            }
                        }
                    }
                    if (resultCode != 0) {
                        // This is thrown inside the try, so every non-zero code ends in onFailed
                        // rather than escaping run.
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo repo;
                    try {
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = loader.c.buildTypeface(loader.a, fontInfo);
                        ByteBuffer mmap = TypefaceCompatUtil.mmap(loader.a, null, fontInfo.getUri());
                        if (mmap == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        repo = MetadataRepo.create(typeface, mmap);
                    } finally {
                        // This is in finally so the trace section closes even when building the
                        // typeface or mapping the file throws.
                        TraceCompat.endSection();
                    }
                    synchronized (loader.d_3) {
                        // The callback is read again under the lock, so one that has been cleared
                        // since the first check is skipped.
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.i;
                        if (callback != null) {
                            callback.onLoaded(repo);
                        }
                    }
                    loader.a();
                    return;
                } catch (Throwable e) {
                    synchronized (loader.d_3) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.i;
                        if (callback != null) {
                            callback.onFailed(e);
                        }
                    }
                    loader.a();
                    return;
                }
            default:
                this.loader.b();
                return;
        }
    }
}
