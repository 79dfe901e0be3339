/*
 * Holds camera screen state as flows (preview or review mode, flash, front or back lens) and turns
 * a captured bitmap into a saved JPEG. processCapturedImage rotates the capture, crops it around
 * the center to the viewfinder's aspect ratio and scales it down to fit the screen. It then writes
 * the result to the given file and switches to review with that file's URI. Results go out through
 * a shared flow that emits the URI on success or null on any exception. closeReview returns to
 * preview and clears the stored URI.
 */
package com.torvevel.photo.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.util.BitmapUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class TakePhotoViewModel : BaseViewModel() {
    private val _uiState = MutableStateFlow(CameraUiState.PREVIEW)
    val uiState = _uiState.asStateFlow()

    private val _isFlashOn = MutableStateFlow(false)
    val isFlashOn = _isFlashOn.asStateFlow()

    private val _isFrontCamera = MutableStateFlow(false)
    val isFrontCamera = _isFrontCamera.asStateFlow()

    /**
     * Has no replay, so only collectors active at emit time receive a result.
     */
    private val _saveImageResult = MutableSharedFlow<Uri?>()
    val saveImageResult = _saveImageResult.asSharedFlow()
    /**
     * Set together with the REVIEW state and cleared together with PREVIEW, so it is non-null only
     * while reviewing.
     */
    var currentSavedUri: Uri? = null
        private set

    fun toggleFlash() {
        _isFlashOn.value = !_isFlashOn.value
    }

    fun toggleCamera() {
        _isFrontCamera.value = !_isFrontCamera.value
    }

    fun showReview(uri: Uri) {
        currentSavedUri = uri
        _uiState.value = CameraUiState.REVIEW
    }

    fun closeReview() {
        currentSavedUri = null
        _uiState.value = CameraUiState.PREVIEW
    }

    fun processCapturedImage(
        captureBitmap: Bitmap,
        degree: Int,
        viewFinderWidth: Int,
        viewFinderHeight: Int,
        screenWidth: Int,
        screenHeight: Int,
        cacheDirFile: File
    ) {
        // All bitmap work and file writing run on the IO dispatcher; on success the input bitmap
        // ends up recycled, so the caller must not reuse it.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Xoay ảnh
                val rotatedBitmap = BitmapUtils.rotateBitmap(captureBitmap, degree.toFloat())
                // The rotation may hand back the same instance, so the source is only recycled
                // when a new bitmap was made.
                if (rotatedBitmap != captureBitmap) {
                    captureBitmap.recycle()
                }

                // --- WYSIWYG: CROP THEO FILL CENTER ---
                var cropX = 0
                var cropY = 0
                var cropWidth = rotatedBitmap.width
                var cropHeight = rotatedBitmap.height

                // Without viewfinder dimensions the whole rotated bitmap is kept.
                if (viewFinderWidth > 0 && viewFinderHeight > 0) {
                    val targetRatio = viewFinderWidth.toFloat() / viewFinderHeight.toFloat()
                    val bitmapRatio = rotatedBitmap.width.toFloat() / rotatedBitmap.height.toFloat()

                    if (bitmapRatio != targetRatio) {
                        // A narrower bitmap loses height and a wider one loses width, centered.
                        // E.g. 3000x4000 into a 1080x1920 viewfinder: 0.75 > 0.5625, so width
                        // becomes round(4000*0.5625) = 2250 and cropX = (3000-2250)/2 = 375.
                        if (bitmapRatio < targetRatio) {
                            cropHeight = (rotatedBitmap.width / targetRatio).roundToInt()
                            cropY = (rotatedBitmap.height - cropHeight) / 2
                        } else {
                            cropWidth = (rotatedBitmap.height * targetRatio).roundToInt()
                            cropX = (rotatedBitmap.width - cropWidth) / 2
                        }
                    }
                }

                // Nén ảnh theo kích thước màn hình
                val widthRatio = screenWidth.toFloat() / cropWidth.toFloat()
                val heightRatio = screenHeight.toFloat() / cropHeight.toFloat()

                // Lấy tỉ lệ nhỏ hơn (fitCenter) và kẹp lại không cho lớn hơn 1.0f (không làm ảnh vỡ nét)
                val scaleFactor = widthRatio.coerceAtMost(heightRatio).coerceAtMost(1.0f)
                val targetWidth = (cropWidth * scaleFactor).roundToInt()
                val targetHeight = (cropHeight * scaleFactor).roundToInt()
                val finalBitmap = createBitmap(targetWidth, targetHeight)
                val canvas = Canvas(finalBitmap)
                // Drawing the crop rectangle into the smaller destination crops and scales in one
                // filtered pass.
                val srcRect = Rect(cropX, cropY, cropX + cropWidth, cropY + cropHeight)
                val destRect = Rect(0, 0, targetWidth, targetHeight)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    isFilterBitmap = true
                }

                canvas.drawBitmap(rotatedBitmap, srcRect, destRect, paint)
                rotatedBitmap.recycle()

                // Ghi tệp tin chứa bitmap.
                FileOutputStream(cacheDirFile).apply {
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                    flush()
                    close()
                }

                finalBitmap.recycle()
                val imageUri = cacheDirFile.toUri()

                // Chuyển thread cập nhật UI
                withContext(Dispatchers.Main) {
                    showReview(imageUri)
                    _saveImageResult.emit(imageUri)
                }

            } catch (e: Exception) {
                // Any failure in rotating, drawing or writing skips review and leaves uiState
                // unchanged.
                e.printStackTrace()
                // A null result still ends the loading spinner.
                _saveImageResult.emit(null)
            }
        }
    }

    enum class CameraUiState {
        PREVIEW, REVIEW
    }
}
