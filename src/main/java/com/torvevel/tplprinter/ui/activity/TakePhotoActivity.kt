/*
 * Runs a camera screen that previews through CameraX, captures a photo, center-crops it to the
 * viewfinder's aspect ratio, saves it as a JPEG in the shared image collection and hands it, or an
 * album pick, to PicturePrintActivity. initView calls initCamera, which builds preview and
 * imageCapture inside the requestPermissions callback; startCamera then binds them to the chosen
 * lens. A capture goes takePhoto, then generateCaptureBitmap on an IO coroutine, then a
 * main-thread callback that stores saveUri, shows the image and flips the overlay views.
 * switchCamera and switchFlash are shared state that startCamera reads on every rebind, so lens
 * flips and flash toggles both rebind the camera.
 */
package com.torvevel.tplprinter.ui.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.content.ContentValues
import android.graphics.Canvas
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.isActivityExists
import com.torvevel.common.mvvmhelper.ext.finishActivityClass
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.statusPadding
import com.torvevel.common.mvvmhelper.ext.immersive
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.BitmapUtils
import com.torvevel.common.util.FileUtils
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.ext.requestPermissions
import com.torvevel.tplprinter.app.other.PickMultipleImageDynamicLimit
import com.torvevel.tplprinter.app.util.TakePhotoUtils
import com.torvevel.tplprinter.databinding.ActivityTakePhotoBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.roundToInt

class TakePhotoActivity : BaseActivity<BaseViewModel, ActivityTakePhotoBinding>() {

    companion object{
        /**
         * Passed as the limit to the album picker; the result handler uses only the first uri in
         * any case.
         */
        const val MAX_SELECT_PICTURE  = 1
    }


    /**
     * Media-store uri of the last saved capture, read by the close and photoChoose clicks; it
     * stays null until a capture is saved.
     */
    var saveUri: Uri? = null
    private var camera: Camera? = null
    /**
     * Null until initCamera's callback builds it; takePhoto stops and dismisses its loading
     * indicator while it is null.
     */
    internal var imageCapture: ImageCapture? = null
    /**
     * Assigned only in initCamera's callback; startCamera reads it inside its try block, so a bind
     * before that point is caught and logged like any other binding failure.
     */
    internal lateinit var preview: Preview

    //是否为摄像头 false：后置         true：前置
    private var switchCamera = false

    //是否为开启闪光灯 false：开启         true：关闭
    private var switchFlash = true

    override fun initView(savedInstanceState: Bundle?) {
        initWindow()
        initCamera()
    }

    override fun showToolBar(): Boolean = false

    /**
     * One handler serves all seven controls and dispatches on the clicked view.
     */
    override fun onBindViewClick() {
        setOnclickNoRepeat(getMBind().openAlbum,getMBind().takePhoto,getMBind().finish,getMBind().flash,getMBind().close,getMBind().photoChoose,getMBind().rotation){
            when(it){
                //相册
                getMBind().openAlbum-> pickMultipleMedia.launch(MAX_SELECT_PICTURE)

                //拍照
                getMBind().takePhoto-> takePhoto()

                //翻转
                getMBind().rotation->{
                    // The lens toggles first, then startCamera rebinds both use cases to the newly
                    // chosen selector.
                    switchCamera = switchCamera.not()
                    if (switchCamera) {
                        startCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
                    }else{
                        startCamera(CameraSelector.DEFAULT_BACK_CAMERA)
                    }

                }
                //闪光灯
                getMBind().flash->{
                    // Flash mode is only applied in startCamera, so toggling it rebinds the
                    // current lens. Trace: switchFlash starts true with FLASH_MODE_OFF; the first
                    // tap makes it false, shows the "on" icon and rebinds with FLASH_MODE_ON.
                    switchFlash = switchFlash.not()
                    if (switchFlash) {
                        getMBind().flash.setImageResource(R.drawable.icon_take_photo_flash_off)
                    }else{
                        getMBind().flash.setImageResource(R.drawable.icon_take_photo_flash_on)
                    }

                    if (switchCamera) {
                        startCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
                    }else{
                        startCamera(CameraSelector.DEFAULT_BACK_CAMERA)
                    }

                }
                //进入主页
                getMBind().finish->{
                    finish()
                }
                //删除照片
                getMBind().close->{
                    // Flips the overlays back to camera mode and removes the saved image from the
                    // media store; saveUri keeps its value.
                    viewIsVisible()
                    FileUtils.deleteUri(this,saveUri)
                }
                //选择照片
                getMBind().photoChoose->{
                   // A null saveUri makes toPicturePrintActivity return without doing anything.
                   toPicturePrintActivity(saveUri)
                }
            }
        }
    }


    //requestPermissions获取相机权限
    private fun initCamera() {
        this@TakePhotoActivity.requestPermissions {
            //恢复相机
            // 分辨率过滤：筛选宽度不超过1600的尺寸，但仍返回全部支持的尺寸
            val resolutionSelector = ResolutionSelector.Builder()
                .setResolutionFilter { supportedSizes, _ ->
                    supportedSizes.filter { it.width <= 1600 }
                    supportedSizes
                }
                .build()

            // Preview and capture share one resolution selector, and the preview renders into
            // viewFinder's surface.
            preview = Preview.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()
                .also { mPreview->
                    mPreview.setSurfaceProvider(getMBind().viewFinder.surfaceProvider)
                }

            // Both use cases are rebuilt on every initCamera call, including the one made from
            // onRestart.
            imageCapture = ImageCapture.Builder()
                .setResolutionSelector(resolutionSelector)
                .build()

            // Select the currently chosen lens, back camera by default
            startCamera(if (switchCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA)

        }
    }


    private fun initWindow() {
        //状态栏
        getMBind().topFunction.statusPadding()
        //沉浸式
        immersive()

    }


    /**
     * Every caller in this class passes an explicit selector, so the default goes unused here.
     */
    internal fun startCamera(cameraSelector: CameraSelector=CameraSelector.DEFAULT_BACK_CAMERA) {

        // The provider arrives as a future; the listener runs on the main executor once it
        // completes.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                // 绑定前先解绑所有用例
                cameraProvider.unbindAll()
                // Flash mode is set before binding, so every rebind applies the current
                // switchFlash.
                imageCapture?.flashMode = if (switchFlash) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON
                // Binding to this activity's lifecycle lets CameraX start and stop the camera
                // along with the activity.
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            } catch (e: Exception) {
                // A failure is only logged, and the preview then stays empty.
                XLog.d("Use case binding failed >>>>>>>>>>>>>>>>>>$e")
            }
        }, ContextCompat.getMainExecutor(this))
    }

    // 拍照
    private fun takePhoto() {
        // 等待与释放（展示进度条）
        showLoading(false)

        // 获取一个稳定引用
        val imageCapture = imageCapture ?: run { dismissLoading(); return }

        // 设置图像拍摄监听器，拍摄完成时触发
        imageCapture.takePicture(
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageCapturedCallback() {
                // 成功捕获到图像和图像捕获metadata。从 ImageProxy 检索 Bitmap 和旋转角度，以生成保存图像文件所需的信息
                override fun onCaptureSuccess(image: ImageProxy) {
                    // 生成 Bitmap
                    val bitmap = image.toBitmap()
                    // The rotation must be read before close(); toBitmap() yields unrotated sensor
                    // pixels, and generateCaptureBitmap applies this angle.
                    val rotationDegrees = image.imageInfo.rotationDegrees

                    // 在访问 Bitmap 的时候需要关闭 ImageProxy
                    image.close()

                    // 保存图像文件
                    generateCaptureBitmap(bitmap,rotationDegrees){
                        // Runs on the main thread after the JPEG has been written, so saveUri
                        // always points at an existing media entry.
                        saveUri = it
                        getMBind().img.setImageURI(it)

                        // Each listed overlay view flips its visibility, moving the screen from
                        // camera mode to reviewing the shown image.
                        viewIsVisible()
                    }

                }

                // 捕获图像出现异常时触发
                override fun onError(exc: ImageCaptureException) {
                    XLog.d("Photo capture failed >>>>>>>>>>>>>>>>>${exc.message}")
                    // Ends the loading indicator that takePhoto started, because on failure the
                    // save path never runs.
                    dismissLoading()
                }
            }
        )
    }


    /**
     * 生成cameraX拍摄的图片
     * @param captureBitmap 设备捕获的位图
     * @param degree 方向
     * */
    private fun generateCaptureBitmap(captureBitmap: Bitmap, degree: Int, callback: (Uri) -> Unit) {
        // 开启协程，调用 suspend 函数
        lifecycleScope.launch(Dispatchers.IO) {
            // 旋转图像
            val rotateBitmap = BitmapUtils.rotateBitmap(captureBitmap, degree)
            // rotateBitmap may hand back the same instance, for example at 0 degrees; recycling it
            // then would destroy the pixels that are drawn below.
            if (rotateBitmap != captureBitmap) {
                // 释放资源
                captureBitmap.recycle()
            }

            // 根据屏幕比例调整图片
            val viewRadio = getMBind().viewFinder.width / getMBind().viewFinder.height.toFloat()
            // 当前图片比例
            val bitmapRadio = rotateBitmap.width / rotateBitmap.height.toFloat()

            // Start from the full rotated size; one dimension is then shrunk to match the
            // viewfinder ratio.
            var w = rotateBitmap.width
            var h = rotateBitmap.height

            // 保存裁剪后图片的左上角坐标
            var offsetLeft = 0f
            var offsetTop = 0f

            // 当前裁剪后图片比例是否正确
            if (bitmapRadio != viewRadio) {
                // Example: viewfinder 1080x1920 gives 0.5625, and a 1200x1600 photo gives 0.75,
                // which is wider, so the else branch runs.
                if (bitmapRadio < viewRadio) {
                    // 图片偏高
                    h = (rotateBitmap.width / viewRadio).roundToInt()
                    // Example: view ratio 0.75 and bitmap 900x1600 give h = 900 / 0.75 = 1200 and
                    // offsetTop = (1200 - 1600) / 2 = -200, which trims 200 rows from the top and
                    // 200 from the bottom.
                    offsetTop = (h - rotateBitmap.height) / 2f
                } else {
                    // 图片偏宽
                    w = (rotateBitmap.height * viewRadio).roundToInt()
                    // For the 1200x1600 photo in a 0.5625 view, w = 1600 * 0.5625 = 900 and
                    // offsetLeft = (900 - 1200) / 2 = -150, which trims 150 columns from each
                    // side.
                    offsetLeft = (w - rotateBitmap.width) / 2f
                }
            }

            // 创建 Bitmap
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            // The canvas is only as large as the crop, so the negative offset pushes the excess
            // off both edges and leaves a centered crop.
            Canvas(bitmap).apply {
                drawBitmap(rotateBitmap, offsetLeft, offsetTop, null)
            }
            // 释放资源
            rotateBitmap.recycle()

            // 设置保存图片的信息
            val contentValue = ContentValues().apply {
                // The display name is the current epoch milliseconds.
                put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis())
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // The RELATIVE_PATH column exists only from Android 10 (API 29) onward; older
                // versions store the image in the default location.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/tpl-Image")
                }
            }

            // 在相册创建图片文件
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValue)
                ?.let { mUri->
                    // 保存图片（use 会在作用域结束后释放资源）
                    contentResolver.openOutputStream(mUri)?.use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    }
                    // 释放位图资源
                    bitmap.recycle()

                    // The callback touches views and the loading indicator, so it must run back on
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        callback(mUri)

                        dismissLoading()
                    }
                }
        }
    }






    //photo选择图片
    private val pickMultipleMedia: ActivityResultLauncher<Int> =
        registerForActivityResult(PickMultipleImageDynamicLimit()) { mUri ->
            if (mUri.isNotEmpty()) {
                // Only the first returned uri is used; an empty result, such as a cancelled pick,
                // does nothing.
                toPicturePrintActivity(mUri[0])
            }
        }

    /**
     * The uri is copied and compressed into the app cache before navigating; if that step returns
     * null, this screen simply stays open.
     */
    private fun toPicturePrintActivity(mUri: Uri?) {
        mUri?.let { mFileUri->
            lifecycleScope.launch(Dispatchers.Main) {
                //生成缓存图片，并压缩
                TakePhotoUtils.compressAndCopyUriToAppCache(this@TakePhotoActivity,mFileUri)?.let {mBitmapFile->
                    //跳转图片打印页，有…就关闭
                    if (isActivityExists(PicturePrintActivity::class.java)){
                        // Any existing print page is finished first, so only the newly started one
                        // remains.
                        finishActivityClass(PicturePrintActivity::class.java)
                    }
                    PicturePrintActivity.activityStart(this@TakePhotoActivity,mBitmapFile.toUri())

                    // This screen is closed so that backing out of the print page does not return
                    // to the camera.
                    finish()
                }
            }
        }
    }


    /**
     * Each view flips on its own, so calling this twice restores the previous state; the capture
     * and close paths rely on that pairing.
     */
    internal fun viewIsVisible(){
        mutableListOf(getMBind().chooseContainer,getMBind().photoContainer,getMBind().topFunction,getMBind().vLine,getMBind().hLine).forEach {
            it.visibility = if (it.isVisible){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
    }

    override fun onRestart() {
        super.onRestart()

        // Rebuilds the use cases and rebinds them with the current lens and flash choice when the
        // activity returns from the stopped state.
        initCamera()
    }


}
