// Device stand-in for tests: CameraX can't open a camera under Robolectric; these shadows hand the picture a test supplies to the app's capture and analysis use cases.
package com.torvevel.host.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The camera's side: what the lens sees. Enable the shadows below in robolectric.properties
 * (with `instrumentedPackages=androidx.camera.core,androidx.camera.lifecycle`).
 */
object FakeCamera {
    /** What the lens sees; null: there is no picture. */
    @Volatile
    var scene: Bitmap? = null

    /** One frame of the scene, or null when the camera sees nothing. */
    fun frame(): ImageProxy? = scene?.let { FrameProxy(it.copy(Bitmap.Config.ARGB_8888, true)) }
}

/** An upright camera frame in YUV_420_888 (luminance from the picture, neutral colour) that also gives its bitmap back. */
private class FrameProxy(private val bitmap: Bitmap) : ImageProxy {
    private var crop = Rect(0, 0, bitmap.width, bitmap.height)
    private val yuvPlanes: Array<ImageProxy.PlaneProxy> by lazy {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val luma = ByteArray(pixels.size) { i ->
            val c = pixels[i]
            ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
        }
        val chromaWidth = (bitmap.width + 1) / 2
        val chroma = ByteArray(chromaWidth * ((bitmap.height + 1) / 2)) { 128.toByte() }
        arrayOf(plane(luma, bitmap.width), plane(chroma, chromaWidth), plane(chroma.copyOf(), chromaWidth))
    }

    private fun plane(bytes: ByteArray, rowStride: Int) = object : ImageProxy.PlaneProxy {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    override fun close() = Unit
    override fun getCropRect() = crop
    override fun setCropRect(rect: Rect?) {
        crop = rect ?: Rect(0, 0, bitmap.width, bitmap.height)
    }
    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getHeight() = bitmap.height
    override fun getWidth() = bitmap.width
    override fun getPlanes() = yuvPlanes
    override fun getImage(): Image? = null
    override fun toBitmap(): Bitmap = bitmap
    override fun getImageInfo(): ImageInfo = object : ImageInfo {
        override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
        override fun getTimestamp() = System.nanoTime()
        override fun getRotationDegrees() = 0
        override fun getSensorToBufferTransformMatrix() = Matrix()
        override fun populateExifData(exifBuilder: ExifData.Builder) {
            exifBuilder.setOrientationDegrees(0)
        }
    }
}

/** A capture hands the scene to the app's callback on its executor; with no scene the camera reports itself closed. */
@Implements(ImageCapture::class)
class ShadowImageCapture {
    @Implementation
    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        val frame = FakeCamera.frame()
        executor.execute {
            if (frame != null) {
                callback.onCaptureSuccess(frame)
            } else {
                callback.onError(ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "no camera", null))
            }
        }
    }
}

/** An analyzer gets one frame of the scene on its executor as soon as it is set. */
@Implements(ImageAnalysis::class)
class ShadowImageAnalysis {
    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        val frame = FakeCamera.frame() ?: return
        executor.execute { analyzer.analyze(frame) }
    }
}

/** The provider is ready at once; binding use cases opens no device and gives a camera with nothing to control. */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion")
class ShadowProcessCameraProviderCompanion {
    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(provider)

    private companion object {
        val provider: ProcessCameraProvider by lazy {
            ReflectionHelpers.callConstructor(
                ProcessCameraProvider::class.java,
                ClassParameter.from(LifecycleCameraProviderImpl::class.java, LifecycleCameraProviderImpl())
            )
        }
    }
}

@Implements(ProcessCameraProvider::class)
class ShadowProcessCameraProvider {
    @Implementation
    fun unbindAll() = Unit

    @Implementation
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?): Camera =
        standIn(Camera::class.java) as Camera

    /** Answers every call of [type] plainly: no, zero, empty state, done, or another such stand-in. */
    private fun standIn(type: Class<*>): Any? = when {
        type == java.lang.Boolean.TYPE -> false
        type == Integer.TYPE -> 0
        type == java.lang.Long.TYPE -> 0L
        type == java.lang.Float.TYPE -> 0f
        LiveData::class.java.isAssignableFrom(type) -> MutableLiveData<Any>()
        type == ListenableFuture::class.java -> Futures.immediateFuture(null)
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "FakeCamera ${type.simpleName}"
                else -> standIn(method.returnType)
            }
        }
        else -> null
    }
}
