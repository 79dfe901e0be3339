/*
 * Lets the user pick a photo, preview it, mirror or crop it, and send it to the printer. A picture
 * URI arrives in the "PICTURE_URI" extra at start or in onNewIntent, or from a crop result.
 * showPicture decodes it off the main thread into two previews, one upright and one turned 90
 * degrees, and refreshPictureRotation picks between them and flips the view whenever the print
 * direction or mirror flag changes. executePrint decodes the same URI again at full size, mirrors
 * and rotates it, scales it to the paper's dot width and hands it to PrinterManager with the
 * current print settings.
 */
package com.torvevel.tplprinter.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.torvevel.common.ext.coroutineSchedule
import com.torvevel.common.mvvmhelper.ext.isVisible
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toast
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.common.mvvmhelper.net.LoadingDialogEntity
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.BitmapUtils
import com.torvevel.common.util.FileUtils
import com.torvevel.photo.view.activity.TakePhotoActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.PrintParam
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.constant.PrintMode
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.util.CropUtils
import com.torvevel.tplprinter.app.util.PrintUtils
import com.torvevel.tplprinter.databinding.PicturePrintContentBinding
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PicturePrintActivity : BasePrintActivity() {

    companion object {
        /**
         * Output file name for every crop, whether it starts from the picture itself or from a
         * mirrored copy.
         */
        const val PRINT_CROPPED_IMAGE_NAME = "PrintCropImage.png"
    }

    private lateinit var mContentBinding: PicturePrintContentBinding
    private var pictureUri: Uri? = null
    private var verBitmap: Bitmap? = null  //旋转角度为0或180度时显示的预览图
    private var horBitmap: Bitmap? = null  //旋转90度后的预览图
    /**
     * The mirror is applied to the preview only by flipping the view's scale, and to the print by
     * BitmapUtils.mirrorImage in toPrintPicture.
     */
    private var isMirrorImage = false

    override fun getDefaultPrintMode(): PrintMode = PrintMode.Picture

    override fun isSupportPrintMode(): Boolean = false

    override fun getToolBarTitle(): String = getString(R.string.text_photo_printing)

    override fun getPrintButtonText(): String? = getString(R.string.text_picture_print)

    override fun getPrintDataKey(): String = "picture_print_data_"

    override fun createPrintContentView(parent: ViewGroup): View {
        mContentBinding = PicturePrintContentBinding.inflate(layoutInflater, parent, false)
        return mContentBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        refreshImageView(intent)
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(
            mContentBinding.addPicture,
            mContentBinding.tvPictureCrop,
            mContentBinding.tvMirrorImage,
            mContentBinding.tvDeletePicture
        ) {
            when (it) {
                mContentBinding.addPicture -> startTakePhotoActivity() //拍照设置
                mContentBinding.tvPictureCrop -> {
                    val uri = pictureUri
                    if (uri != null) {
                        // When mirrored, the crop starts from a mirrored copy saved to the cache,
                        // so the cropped result already holds the flip; onActivityResult then
                        // clears isMirrorImage so the flip is not applied twice.
                        if (isMirrorImage) {
                            val inputBitmap = BitmapUtils.getBitmapFromUri(this, uri)!!
                            val outBitmap = BitmapUtils.mirrorImage(inputBitmap, true)!!
                            val mirrorImagePath = FileUtils.saveBmpToCache(outBitmap)
                            val mirrorImageUri = Uri.fromFile(File(mirrorImagePath))
                            CropUtils.startCrop(this, mirrorImageUri, PRINT_CROPPED_IMAGE_NAME)
                        } else {
                            CropUtils.startCrop(this, uri, PRINT_CROPPED_IMAGE_NAME) //图片裁剪
                        }
                    } else {
                        toast(getString(R.string.text_please_add_picture))
                    }
                }
                mContentBinding.tvMirrorImage -> {
                    // The toggle only works while a picture is shown.
                    if (mContentBinding.showPicture.isVisible) {
                        isMirrorImage = !isMirrorImage
                        mContentBinding.showPicture.apply {
                            // The axis to flip depends on which preview is shown: at 0 or 180
                            // degrees the preview is upright, so a horizontal mirror is scaleX; at
                            // 90 or 270 it was turned 90 degrees, so the same mirror appears as a
                            // vertical flip. Example: rotation 90 with mirror on gives scaleX 1
                            // and scaleY -1.
                            scaleX = if (isMirrorImage && printData.rotation % 180 == 0f) -1f else 1f
                            scaleY = if (isMirrorImage && printData.rotation % 180 != 0f) -1f else 1f
                        }
                    }
                }
                mContentBinding.tvDeletePicture -> { //删除图片
                    if (pictureUri != null) {
                        mContentBinding.showPicture.visibleOrGone(false)
                        mContentBinding.showPicture.setImageBitmap(null)
                        mContentBinding.addPicture.visibleOrGone(true)
                        // The file behind the URI is deleted before the field is cleared, then the
                        // photo screen opens again to choose a new picture.
                        FileUtils.deleteUri(this, pictureUri)
                        pictureUri = null
                        startTakePhotoActivity()
                    }
                }
            }
        }
    }

    override fun executePrint() {
        // Printing needs a picture URI; without one only a toast is shown.
        pictureUri?.let {
            toPrintPicture()
        } ?: run {
            toast(getString(R.string.text_picture_not_empty))
        }
    }

    /**
     * Only the preview is redrawn here; toPrintPicture reads printData.rotation again when it
     * prints.
     */
    override fun onPrintDirectionChanged(degree: Float) {
        refreshPictureRotation()
    }

    override fun onPrintModeChange(printMode: PrintMode) {

    }


    override fun exitActivity() {
        super.exitActivity()
        // Leaving the screen deletes the file behind the current picture URI.
        pictureUri?.let {
            FileUtils.deleteFileOrDir(FileUtils.uriToFile(it))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        refreshImageView(intent)
    }

    private fun refreshImageView(intent: Intent?) {
        val uri: Uri? = if (intent != null) {
            // API 33 and later use the typed lookup; older versions use the untyped one with a
            // safe cast, so an extra that is not a Uri gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("PICTURE_URI", Uri::class.java)
            } else {
                @Suppress("DEPRECATION", "KotlinRedundantDiagnosticSuppress")
                intent.getParcelableExtra("PICTURE_URI") as? Uri
            }
        } else null
        // pictureUri is set even to null, but only a non-null URI redraws the preview.
        pictureUri = uri
        if (uri != null) {
            showPicture()
        }
    }

    private fun refreshPictureRotation() {
        // Rotation 0 or 180 uses the upright preview and 90 or 270 the turned one; for example 270
        // % 180 = 90, so horBitmap is used.
        val rotationBitmap = if (printData.rotation % 180 == 0f) {
            verBitmap
        } else {
            horBitmap
        }
        mContentBinding.showPicture.apply {
            setImageBitmap(rotationBitmap)
            // At 180 or 270 the view itself turns a further 180 degrees; 270 becomes horBitmap,
            // already turned 90, plus a view rotation of 180.
            rotation = if (printData.rotation < 180f) 0f else 180f
            scaleX = if (isMirrorImage && printData.rotation % 180 == 0f) -1f else 1f
            scaleY = if (isMirrorImage && printData.rotation % 180 != 0f) -1f else 1f
        }
    }

    /**
     *  显示带预览图，并根据按钮调整方向
     */
    private fun showPicture() {
        val width = mContentBinding.picture.width
        val height = mContentBinding.picture.height
        //检测布局是否初始化完成
        if (width == 0 && height == 0) {
            mContentBinding.root.post { showPicture() }
        } else {
            mContentBinding.addPicture.visibleOrGone(false)
            showLoading(LoadingDialogEntity(msg = getString(R.string.text_loading)), true)
            coroutineSchedule(lifecycleScope) {
                val pictureBitmap = BitmapUtils.getBitmapFromUri(this@PicturePrintActivity, pictureUri!!)
                // Example: a 400 by 600 container gives an upright target of 300 by 450 and a
                // swapped target of 450 by 300, which becomes 300 by 450 once rotated 90 degrees.
                val verTargetX = (width * 0.75f).roundToInt()
                val verTargetY = (height * 0.75f).roundToInt()
                val verMiddleBitmap = pictureBitmap?.let { BitmapUtils.fitCenter(it, verTargetX, verTargetY, false, 0) }
                // The old previews are kept so they can be recycled only after the view shows the
                // new ones, so the view never draws a recycled bitmap.
                val oldVerBitmap = verBitmap
                verBitmap = verMiddleBitmap?.let { BitmapUtils.bitmapBinarization(it) }
                verMiddleBitmap?.recycle()
                val horTargetX = verTargetY
                val horTargetY = verTargetX
                val horMiddleBitmap = pictureBitmap?.let { BitmapUtils.fitCenter(it, horTargetX, horTargetY, false, 0) }
                val horRotatedBitmap = horMiddleBitmap?.let { BitmapUtils.rotateBitmap(it, 90f) }
                horMiddleBitmap?.recycle()
                val oldHorBitmap = horBitmap
                horBitmap = horRotatedBitmap?.let { BitmapUtils.bitmapBinarization(it) }
                horRotatedBitmap?.recycle()
                pictureBitmap?.recycle()
                // View changes return to the main thread; the preview is shown only if decoding
                // gave a bitmap, and only its nullness is checked after it was recycled.
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    mContentBinding.showPicture.apply {
                        visibleOrGone(pictureBitmap != null)
                        refreshPictureRotation()
                        //新图显示后再回收旧的预览图
                        post {
                            oldVerBitmap?.recycle()
                            oldHorBitmap?.recycle()
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the photo screen with this activity's name and an intent back to it; a URI that later
     * arrives in a PICTURE_URI extra is read by onNewIntent or initView.
     */
    fun startTakePhotoActivity() {
        val intent = Intent(this, TakePhotoActivity::class.java).apply {
            putExtra("target_activity_picture_print", "com.torvevel.tplprinter.ui.activity.PicturePrintActivity")
            putExtra("next_intent_picture_print_activity", Intent(this@PicturePrintActivity, PicturePrintActivity::class.java))
        }
        startActivity(intent)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION", "KotlinRedundantDiagnosticSuppress")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop is handled; a cancelled crop leaves the picture and mirror state
        // as they were.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (UCrop.REQUEST_CROP == requestCode) { //图片编辑
                // The crop input was already mirrored if needed, so the flag and the view flip are
                // reset before the cropped image is shown.
                isMirrorImage = false
                mContentBinding.showPicture.scaleX = 1f
                mContentBinding.showPicture.scaleY = 1f
                pictureUri = UCrop.getOutput(data)
                if (pictureUri != null) {
                    showPicture()
                }
            }
        }
    }

    /**
     *  打印Bitmap
     */
    private fun toPrintPicture() {
        showLoading(false)
        coroutineSchedule(lifecycleScope) {
            try {
                // The print decodes the picture at full size rather than using the previews; a
                // null decode throws and ends in the catch below.
                val pictureBitmap = BitmapUtils.getBitmapFromUri(this@PicturePrintActivity, pictureUri)!!
                val mirrorImageBitmap = if (isMirrorImage) {
                    BitmapUtils.mirrorImage(pictureBitmap, true)!!
                } else {
                    pictureBitmap
                }
                // Rotation comes before scaling, so the width used below is the width after
                // rotation.
                val rotationBitmap = BitmapUtils.rotateBitmap(mirrorImageBitmap, printData.rotation)
                val printWidth = printWidthMm
                // On continuous paper the height keeps the image's proportions, e.g. a rotated 800
                // by 1200 bitmap at 48 mm wide gives 1200 * 48 / 800 = 72 mm.
                val printHeight = if (PaperType.CONTINUOUS == printData.paperType) {
                    //纸类型是连续纸时，打印高度有bitmap根据比例动态计算
                    rotationBitmap.height * printWidth / rotationBitmap.width
                } else {
                    printHeightMm
                }
                // Target width in printer dots, e.g. 8 dots per mm times 48 mm gives 384.
                val printDots = (PrinterManager.dotPerMm * printWidth).roundToInt()
                val tempBitmap = if (PaperType.CONTINUOUS == printData.paperType) {
                    //纸类型是连续纸时，按照宽度，等比例缩放
                    handleContinuousPaperScaling(rotationBitmap, printDots)
                } else {
                    // If fixed paper scaling returns null, the rotated bitmap is printed unscaled.
                    handleFixedPaperScaling(rotationBitmap, printDots) ?: rotationBitmap
                }
                val printParam = PrintParam().apply {
                    width = printWidth
                    height = printHeight
                    density = printData.density
                    speed = printData.speed
                    paperType = printData.paperType
                    algorithm = PrintUtils.getAlgorithmByPrintMode(printData.printMode)
                    copies = printCount
                }
                PrinterManager.printBitmap(tempBitmap, printParam)
            } catch (e: Exception) {
                e.printStackTrace()
                XLog.e("PicturePrintActivity down bitmap exception >>>>>>>>>>${e.stackTraceToString()}")
                runOnUiThread { toast(e.localizedMessage ?: e.toString()) }
            } finally {
                runOnUiThread { dismissLoading() }
            }
        }
    }

}
