/*
 * File filter whose test is chosen by $id: id 0 uses the migrator's shouldMigrate check, and any
 * other id accepts only files that TypefaceFileManager counts as regular typeface files.
 */
package com.torvevel.typeface;

import java.io.File;
import java.io.FileFilter;

public final class TypefaceMigrationFileFilter implements FileFilter {
    public final int $id;

    public TypefaceMigrationFileFilter(int i) {
        this.$id = i;
    }


    @Override  // java.io.FileFilter
    public final boolean accept(File it) {
        // $id is final, so one instance applies the same test on every accept call.
        return switch (this.$id) {
            case 0 -> {
                yield (boolean) TypefaceMigrator$migrateFile$1.shouldMigrate(it);
            }
            default -> {
                yield (boolean) TypefaceFileManager.isRegularTypefaceFile(it);
            }
        };
    }
}
