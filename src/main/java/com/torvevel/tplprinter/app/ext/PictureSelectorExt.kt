/*
 * Lets a LabelActivity get one image, either picked from the gallery or taken with the camera
 * through PictureSelector, and hands it to the caller as a Bitmap. Both functions work the same
 * way. They read the saved language from mmKv to set the picker's language, then launch the
 * picker. When a result comes back, they take its first item, turn its path into a string, decode
 * it on the IO dispatcher, and call positiveAction on the activity's lifecycle scope. A cancel
 * only writes a log line.
 */
package com.torvevel.tplprinter.app.ext

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torvevel.tplprinter.app.util.BitmapUtils
import com.torvevel.tplprinter.app.util.GlideEngine
import com.torvevel.tplprinter.app.util.ImageCompressEngine
import com.torvevel.tplprinter.ui.activity.LabelActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.mvvmhelper.ext.logE

fun openAlbum(activity: LabelActivity, positiveAction: (Bitmap) -> Unit = {}) {

    // If no language has been saved, "zh" is used; any other stored value makes the picker use
    // code 2.
    val currentLanguage = mmKv.getString(
        "save_switch_language_local", "zh"
    ) as String
    // PictureSelector language: 0 is Chinese, 2 is English
    var languageCode =
        if (TextUtils.equals("zh", currentLanguage)) 0 else 2
    PictureSelector.create(activity)
        .openGallery(SelectMimeType.ofImage())
        .setLanguage(languageCode)
        // 1 selects a single picture
        .setSelectionMode(1)
        .setCompressEngine(ImageCompressEngine())
        .setImageEngine(GlideEngine.createGlideEngine())
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // Work runs in the activity's lifecycleScope, so it is cancelled if the activity
                // is destroyed before loading finishes.
                activity.lifecycleScope.launch {
                    // An empty result ends the coroutine without calling positiveAction.
                    val media = result.getOrNull(0) ?: return@launch
                    val path = media.availablePath
                    // Both branches give a string for glideAsBitmapPath; the content-URI branch is
                    // taken only for a pick that was neither cropped nor compressed.
                    val uri =
                        if (PictureMimeType.isContent(path) && !media.isCut && !media.isCompressed) {
                            Uri.parse(path).toString()
                        } else path
                    // The decode runs off the main thread; withContext then returns to the
                    // lifecycle scope, so positiveAction runs there.
                    val bitmap = withContext(Dispatchers.IO) {
                        BitmapUtils.glideAsBitmapPath(activity, uri)
                    }
                    // If loading gives null, positiveAction is not called and the caller gets no
                    // signal.
                    bitmap?.let { positiveAction.invoke(it) }
                }
            }

            // Cancelling only writes a log line; positiveAction is never called.
            override fun onCancel() {
                "openAlbum onCancel >>>>>>>>>>>>".logE("LabelActivity")
            }

        })
}

/**
 * Same flow as openAlbum, but it uses the camera and sets no selection mode or image engine.
 */
fun takePhoto(activity: LabelActivity, positiveAction: (Bitmap) -> Unit = {}) {

    val currentLanguage = mmKv.getString(
        "save_switch_language_local", "zh"
    ) as String
    // PictureSelector language: 0 is Chinese, 2 is English
    var languageCode =
        if (TextUtils.equals("zh", currentLanguage)) 0 else 2
    PictureSelector.create(activity)
        .openCamera(SelectMimeType.ofImage()).setCompressEngine(ImageCompressEngine())
        .setLanguage(languageCode)
        .forResult(object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>?) {
                activity.lifecycleScope.launch {
                    "$result".logE("LabelActivity")
                    // Here the list itself may be null; a null or empty list returns early.
                    val media = result?.getOrNull(0)?.let { it } ?: return@launch
                    val path = media.availablePath
                    val uri = if (PictureMimeType.isContent(path) && !media.isCut &&
                        !media.isCompressed
                    ) {
                        Uri.parse(path).toString()
                    } else path
                    val bitmap = withContext(Dispatchers.IO) {
                        BitmapUtils.glideAsBitmapPath(activity, uri)
                    }
                    bitmap?.let { positiveAction.invoke(it) }
                }
            }

            override fun onCancel() {
                "takePhoto onCancel >>>>>>>>>>>>".logE("LabelActivity")
            }
        })
}
