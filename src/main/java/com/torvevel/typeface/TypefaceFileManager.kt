/*
 * Stores font files in a "typeface" folder under the files directory, keyed by the name before the
 * first dot. extractTypefaceFile moves the first "-Regular." file out of an unzipped folder,
 * naming it after that folder, and getFilePath finds a stored font by that key.
 */
package com.torvevel.typeface

import com.torvevel.common.util.FileUtils
import java.io.File
import java.io.FileFilter
import java.util.NoSuchElementException

object TypefaceFileManager {

    private const val FILE_DIR_NAME = "typeface"

    internal val rootDir by lazy {
        FileUtils.getFilesFile(FILE_DIR_NAME).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    private fun mkRootDirInNeed() {
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }
    }

    fun existsFile(typefaceName: String) = getFilePath(typefaceName) != null

    internal fun extractTypefaceFile(unzipDir: File): File? {
        mkRootDirInNeed()
        // Only the regular-weight font file is taken from the unzipped folder
        return unzipDir.listFiles(FileFilter { it.isFile && it.name.contains("-Regular.") })?.let { files ->
            val file = files.firstOrNull()
                ?: throw NoSuchElementException("Array contains no element matching the predicate.")
            // Takes the text between the first and second dots, so folder "Foo" holding
            // "Foo-Regular.ttf" yields "Foo.ttf".
            val suffix = file.name.split(".").elementAt(1)
            val saveFile = File(rootDir, listOf(unzipDir.name, ".", suffix).joinToString(""))
            file.renameTo(saveFile)
            FileUtils.deleteFileOrDir(unzipDir)
            return@let saveFile
        }
    }

    internal fun getFilePath(typefaceName: String): String? {
        mkRootDirInNeed()
        // Returns null if nothing matches or the folder cannot be listed.
        return rootDir.listFiles()?.firstOrNull { it.name.split(".")[0] == typefaceName }?.path
    }

}
