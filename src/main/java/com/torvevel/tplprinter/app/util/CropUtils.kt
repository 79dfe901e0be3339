/*
 * Opens the uCrop screen for an image, with free-style cropping and the app's current language.
 * The output goes to a cache file named by the current millisecond time followed by fileName, so
 * repeated crops of the same name get distinct files. The result returns through the activity's
 * result handling.
 */
package com.torvevel.tplprinter.app.util

import android.app.Activity
import android.net.Uri
import com.torvevel.common.util.FileUtils
import com.torvevel.common.util.LocaleManager
import com.yalantis.ucrop.UCrop

/**
 * 图片裁剪工具类
 */
object CropUtils {

    /**
     * 启动图片裁剪界面
     * @param activity 当前Activity
     * @param cropUri 要裁剪的图片URI
     * @param fileName 输出文件名
     */
    fun startCrop(activity: Activity, cropUri: Uri, fileName: String) {
        // Example: with fileName "label.png" the file is named "<millis>label.png".
        val destinationUri = Uri.fromFile(
            FileUtils.getCacheFile(
                System.currentTimeMillis().toString() + fileName
            )
        )
        val options = UCrop.Options()
        options.setFreeStyleCropEnabled(true)
        // Makes the crop UI follow the app's language rather than only the system one.
        options.setLanguage(LocaleManager.getLanguage())
        UCrop.of(cropUri, destinationUri)
            .withOptions(options)
            .start(activity)
    }
}
