/*
 * No-argument Kotlin function that returns one of four typeface values: the downloader's
 * downloading map or semaphore, the file manager's default root directory, or the loader's default
 * typeface.
 */
package com.torvevel.typeface;

import kotlin.jvm.functions.Function0;

public final class TypefaceSupplier implements Function0 {
    public final int $id;

    public TypefaceSupplier(int id) {
        this.$id = id;
    }

    @Override
    public Object invoke() {
        // Ids 0 to 2 are fixed; any other id, including 3, yields the default typeface.
        return switch ($id) {
            case 0 -> {
                yield TypefaceDownloader.getDownloadingMap();
            }
            case 1 -> {
                yield TypefaceDownloader.getSemaphore();
            }
            case 2 -> {
                yield TypefaceFileManager.getDefaultRootDir();
            }
            default -> {
                yield TypefaceLoader.createDefaultTypeface();
            }
        };
    }


}
