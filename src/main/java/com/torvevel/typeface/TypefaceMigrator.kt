package com.torvevel.typeface

import com.torvevel.common.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TypefaceMigrator {
    private var mIsMigrating = false

    fun isMigrating(): Boolean {
        return mIsMigrating
    }

    fun migrateFile(scope: CoroutineScope) {
        // Set before launching so isMigrating() already reports true when this returns.
        mIsMigrating = true
        scope.launch(Dispatchers.IO) {
            val fontDir = FileUtils.getFilesFile("font")

            if (!fontDir.exists()) {
                mIsMigrating = false
                return@launch
            }

            // Each sub-directory holds one typeface to move into the new storage
            fontDir.listFiles { file -> file.isDirectory }
                ?.forEach { dir ->
                    // A sub-directory that cannot be moved stays in place; the others still move.
                    try {
                        TypefaceFileManager.extractTypefaceFile(dir)
                    } catch (e: Exception) {
                    }
                }

            // If anything is left inside, delete() fails and the folder stays.
            fontDir.delete()

            mIsMigrating = false
        }
    }
}
