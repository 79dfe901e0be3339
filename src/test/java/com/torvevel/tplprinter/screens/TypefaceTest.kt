/*
 * Checks that the app can find, download and load a font, and that fonts in the older storage are
 * moved at start. The first test goes from the server's list through a download to a loaded
 * typeface, then asks for the list again. The second test puts a font in the old folder, runs the
 * migration and checks where the font ends up. Both wait with awaitMain, which runs the main
 * looper until its block gives a non-null value.
 */
package com.torvevel.tplprinter.screens

import com.torvevel.tplprinter.TestServer
import com.torvevel.common.util.FileUtils
import com.torvevel.printer.awaitMain
import com.torvevel.typeface.TypefaceFileManager
import com.torvevel.typeface.TypefaceLoader
import com.torvevel.typeface.TypefaceMigrator
import com.torvevel.typeface.model.bean.TypefaceInfo
import com.torvevel.typeface.vm.TypefaceViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Typefaces: the server's font list, a font downloaded, unzipped and loaded for a
 * text element; fonts of the older storage moved at start.
 */
@RunWith(RobolectricTestRunner::class)
class TypefaceTest {
    companion object {
        /**
         * Reading TestServer.server here runs its set-up once, before any test of this class.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    @Test
    fun aListedFontIsDownloadedAndLoaded() {
        val vm = TypefaceViewModel()
        var listed: List<TypefaceInfo>? = null
        vm.queryTypefaceListIfNeed("en-US") { listed = it }
        val font = awaitMain("font list") { listed }.single()
        assertEquals("TplSans", font.fileName)
        // A font that is not on disk yet is listed with progress -1.
        assertEquals(-1, font.downloadProgress)

        var saved: String? = null
        vm.downLoad(font.url, font.fileName, onSuccess = { saved = it })
        val path = awaitMain("font saved") { saved }
        assertTrue(File(path).isFile)
        assertTrue(TypefaceFileManager.existsFile("TplSans"))
        // The loaded typeface must not be the default one, so the file was read as a font.
        assertNotSame(TypefaceLoader.getDefault(), TypefaceLoader.load("TplSans"))

        var again: List<TypefaceInfo>? = null
        // A new view model is used, so the 100 comes from the file on disk and not from state the
        // first view model kept.
        TypefaceViewModel().queryTypefaceListIfNeed("en-US") { again = it }
        assertEquals(100, awaitMain("list again") { again }.single().downloadProgress)
    }

    @Test
    fun fontsOfTheOlderStorageAreMovedAtStart() {
        // Copies a real TTF from the assets into font/OldSans, which is where the older storage
        // kept fonts.
        val old = FileUtils.getFilesFile("font/OldSans").apply { mkdirs() }
        RuntimeEnvironment.getApplication().assets.open("HarmonyOS_Sans.ttf").use { input ->
            File(old, "OldSans-Regular.ttf").outputStream().use { input.copyTo(it) }
        }
        val scope = MainScope()
        TypefaceMigrator.migrateFile(scope)
        // takeIf gives null while the migration runs, so awaitMain waits until it has finished.
        awaitMain("moved") { true.takeIf { !TypefaceMigrator.isMigrating() } }
        scope.cancel()
        assertTrue(TypefaceFileManager.existsFile("OldSans"))
        // The whole old font folder must be gone, not just the file inside it.
        assertFalse(FileUtils.getFilesFile("font").exists())
    }
}
