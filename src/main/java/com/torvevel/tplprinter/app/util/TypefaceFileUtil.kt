/*
 * Creates a "font" directory on first use, under the app's external files dir or under the
 * internal files dir when that is unavailable, and looks up font files inside it.
 */
package com.torvevel.tplprinter.app.util

import com.torvevel.tplprinter.app.tpl.TplApp
import java.io.File

object TypefaceFileUtil {
    val mTypefaceDirPath : String by lazy {
        val externalDir = TplApp.instance.getExternalFilesDir(null)
        val baseDirPath = externalDir?.takeIf { it.exists() }?.path ?: TplApp.instance.filesDir.path
        val fontDir = File("$baseDirPath/font")
        if (!fontDir.exists()) {
            fontDir.mkdirs()
        }
        fontDir.path
    }
    fun getTypefaceDirPath(): String = mTypefaceDirPath
    fun getTypefaceFilePath(fontFileName:String):String?{
        val filePath=mTypefaceDirPath+File.separator+fontFileName
        val file =File(filePath)
        if (!file.exists()){
            return null
        }
        // Treats fontFileName as a subfolder and returns the first entry whose name contains
        // "-Regular"; null if that path is not a directory or nothing matches.
        val regularFile:File?=file.listFiles()?.firstOrNull {
            it.name.contains("-Regular")
        }
        return regularFile?.path
    }
}
