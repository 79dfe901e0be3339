/*
 * Camera screen that shows a CameraX preview and takes one photo, or lets the user pick one image
 * from the gallery, then sends the resulting Uri on to a picture-print screen. initView asks for
 * the camera permission. On grant, it builds the preview and capture use cases and binds them to
 * the back camera. The coroutines in initObserver then follow the view-model flows: flash sets the
 * capture flash mode, the camera flow rebinds, the UI state toggles preview and review groups, and
 * the saved-image result fills the review image. The gallery pick and the confirm button both end
 * in toPicturePrintActivity, which closes this screen.
 */
package com.torvevel.photo.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.common.mvvmhelper.ext.finishActivityClass
import com.torvevel.common.mvvmhelper.ext.getScreenHeight
import com.torvevel.common.mvvmhelper.ext.getScreenWidth
import com.torvevel.common.mvvmhelper.ext.immersive
import com.torvevel.common.mvvmhelper.ext.isActivityExists
import com.torvevel.common.mvvmhelper.ext.statusPadding
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.util.FileUtils
import com.torvevel.common.util.GlideUtils
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.permission.enums.Permission
import com.torvevel.permission.helper.PermissionX
import com.torvevel.permission.other.PermissionCallback
import com.torvevel.photo.R
import com.torvevel.photo.databinding.ActivityTakePhotoBinding
import com.torvevel.photo.other.PickMultipleImageDynamicLimit
import com.torvevel.photo.viewmodel.TakePhotoViewModel
import app.compat.IntentExtras
import kotlinx.coroutines.launch

class TakePhotoActivity : BaseActivity<TakePhotoViewModel, ActivityTakePhotoBinding>() {

    /**
     * Stays null until the permission is granted, so the safe calls in takePhoto and the flash
     * collector do nothing before then.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Assigned only in onGranted. If startCamera's listener runs before that, reading it throws,
     * and the catch there logs the error.
     */
    private lateinit var preview: Preview
    private var camera: Camera? = null

    /** 多选图片启动器 */
    private val pickMultipleMedia = registerForActivityResult(
        PickMultipleImageDynamicLimit()
    ) { uris ->
        if (uris.isNotEmpty()) {
            // Only the first Uri is used; the picker is launched with MAX_SELECT_PICTURE.
            val uri = uris[0]
            // Copies the picked content into a timestamped cache file so the print screen gets a
            // file Uri. A null result means the copy failed, and the screen stays open.
            val file = FileUtils.saveUriToPrivateDir(
                this, FileUtils.getCacheFile("IMG_${System.currentTimeMillis()}.jpg"), uri
            )
            if (file != null) {
                toPicturePrintActivity(Uri.fromFile(file))
            }
        }
    }

    override fun onBindViewClick() {
        mBind.run {
            openAlbum.clickNoRepeat {
                //调用选择多个图片
                pickMultipleMedia.launch(MAX_SELECT_PICTURE)
            }
            takePhoto.clickNoRepeat {
                takePhoto()
            }
            finish.clickNoRepeat {
                finish()
            }
            flash.clickNoRepeat {
                //切换闪光灯模式
                mViewModel.toggleFlash()
            }
            close.clickNoRepeat {
                // Discarding deletes the saved file before the view model returns to preview mode.
                FileUtils.deleteUri(this@TakePhotoActivity, mViewModel.currentSavedUri)
                mViewModel.closeReview()
            }
            photoChoose.clickNoRepeat {
                toPicturePrintActivity(mViewModel.currentSavedUri)
            }
            rotation.clickNoRepeat {
                // Only flips the view-model flag; the isFrontCamera collector below does the
                // actual rebinding.
                mViewModel.toggleCamera()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        statusPadding(mBind.bgTop, mBind.finish, mBind.flash)
        immersive()
        initCamera()
    }

    override fun initObserver() {
        // Each flow gets its own coroutine because collect suspends for as long as the scope
        // lives.
        lifecycleScope.launch {
            mViewModel.uiState.collect {
                updateUiVisibility(it)
            }
        }
        lifecycleScope.launch {
            mViewModel.isFlashOn.collect {
                mBind.flash.setImageResource(if (it) R.drawable.icon_take_photo_flash_on else R.drawable.icon_take_photo_flash_off)
                // Keeps the flash mode of an already-built capture use case in step with the
                // toggle.
                imageCapture?.flashMode = if (it) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
            }
        }
        lifecycleScope.launch {
            mViewModel.isFrontCamera.collect {
                // Every emission unbinds and rebinds with the chosen lens.
                startCamera(if (it) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA)
            }
        }
        lifecycleScope.launch {
            mViewModel.saveImageResult.collect { uri ->
                dismissLoading()
                uri?.let {
                    GlideUtils.loadUriToImageView(this@TakePhotoActivity, it, mBind.img)
                }
            }
        }
    }

    /** 使用CameraX来实现 */
    private fun initCamera() {
        // Denial closes the screen, because it cannot work without the camera.
        PermissionX.requestPermission(this, Permission.CAMERA, object : PermissionCallback {
                override fun onDenied() {
                    finish()
                }

                override fun onGranted() {
                    //初始化CameraX
                    val resolutionSelector = ResolutionSelector.Builder()
                        .setResolutionFilter { supportedSizes, _ ->
                            // 只保留宽度不超过1600的尺寸，没有时保留全部
                            supportedSizes.filter { it.width <= 1600 }.ifEmpty { supportedSizes }
                        }
                        .build()
                    preview = Preview.Builder().setResolutionSelector(resolutionSelector).build().apply {
                            setSurfaceProvider(mBind.viewFinder.surfaceProvider)
                        }
                    // Uses the same selector as the preview, so both use cases filter sizes the
                    // same way.
                    imageCapture = ImageCapture.Builder().setResolutionSelector(resolutionSelector).build()
                    //启动预览
                    startCamera(CameraSelector.DEFAULT_BACK_CAMERA)
                }

                override fun onOpenSettingsActivity() {
                    // After returning from system settings, the permission is requested again.
                    initCamera()
                }
            }
        )
    }

    /** 启动相机预览 */
    private fun startCamera(cameraSelector: CameraSelector) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The provider arrives as a future; the listener runs on the main thread once it is ready.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                // 解绑并重新绑定用例
                cameraProvider.unbindAll()
                //设置闪光灯
                val flashMode = if (mViewModel.isFlashOn.value) {
                    ImageCapture.FLASH_MODE_ON
                } else {
                    ImageCapture.FLASH_MODE_OFF
                }
                // Rereads the current flash flag so a rebind keeps the user's choice.
                imageCapture?.flashMode = flashMode
                // 绑定用例
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            } catch (e: Exception) {
                // Binding failures are only logged; the preview stays blank.
                XLog.d("Use case binding failed: $e")
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /** 拍照 */
    private fun takePhoto() {
        // 显示加载动画
        showLoading(false)
        // 获取稳定的 ImageCapture 引用
        val imageCapture = imageCapture ?: run { dismissLoading(); return }

        imageCapture.takePicture(
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // The bitmap and rotation are read before close, because close releases the
                    // frame's buffer.
                    val bitmap = image.toBitmap()
                    val rotationDegrees = image.imageInfo.rotationDegrees
                    image.close()
                    val cacheFile = FileUtils.getCacheFile("IMG_${System.currentTimeMillis()}.jpg")
                    // The view model gets the raw bitmap, its rotation, the viewfinder and screen
                    // sizes, and the target file. Its result comes back through saveImageResult.
                    mViewModel.processCapturedImage(
                        bitmap, rotationDegrees,
                        mBind.viewFinder.width, mBind.viewFinder.height, getScreenWidth(), getScreenHeight(), cacheFile
                    )
                }

                override fun onError(exc: ImageCaptureException) {
                    XLog.d("Photo capture failed: ${exc.message}")
                    dismissLoading()
                }
            }
        )
    }

    /** 跳转到图片打印主界面 */
    private fun toPicturePrintActivity(uri: Uri?) {
        if (uri != null) {
            // The launching intent carries both the caller to close and the next intent to start.
            val intent = getIntent()
            //关闭当前发起选择图片的界面
            val targetActivity = intent.getStringExtra("target_activity_picture_print") ?: ""
            // A missing extra becomes an empty name, which is passed to isActivityExists.
            if (isActivityExists(targetActivity)) finishActivityClass(targetActivity)
            //启动图片打印界面
            val startIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentExtras.getNextIntentExtra(intent) as Intent?
            } else {
                intent.getParcelableExtra<Parcelable>("next_intent_picture_print_activity") as? Intent
            } ?: Intent("com.torvevel.tplprinter.ui.activity.PICUTRE_PRINT_ACTIVITY")
            startIntent.putExtra("PICTURE_URI", uri)
            startActivity(startIntent)
            // Finishing here means Back from the print screen does not return to the camera.
            finish()
        }
    }

    private fun statusPadding(vararg views: View) {
        views.forEach {
            it.statusPadding()
        }
    }

    private fun updateUiVisibility(state: TakePhotoViewModel.CameraUiState) {
        // REVIEW shows the review group; any other state shows the preview group.
        val isReview = state == TakePhotoViewModel.CameraUiState.REVIEW
        mBind.groupPreview.visibility = if (isReview) View.GONE else View.VISIBLE
        mBind.groupReview.visibility = if (isReview) View.VISIBLE else View.GONE
    }

    override fun showToolBar(): Boolean {
        return false
    }

    companion object {
        /**
         * The selection limit passed to the gallery picker.
         */
        const val MAX_SELECT_PICTURE = 1
    }
}
