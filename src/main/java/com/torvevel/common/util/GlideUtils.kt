/*
 * Loads images and files through Glide in two styles, as a blocking get that returns the result or
 * null and as a callback that receives the bitmap, or null if loading fails. The get variants
 * block the calling thread until the load ends. Each bitmap method that takes size limits sets an
 * override size with centerInside, while the area variants scale through
 * LimitAreaBitmapTransformation instead. The rest put an image straight into a view's background
 * or an ImageView. The short overloads only forward zero or repeated limits to the full
 * four-argument versions.
 */
package com.torvevel.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torvevel.common.mvvmhelper.util.XLog
import java.security.MessageDigest

object GlideUtils {

    /**
     * Both limits are 0, so no override is set and the bitmap keeps Glide's default size for
     * submit(), which is the source size.
     */
    fun getUrlToBitmap(context: Context, url: String?): Bitmap? = getUrlToBitmap(context, url, 0, 0)


    fun loadUrlToBitmap(context: Context, url: String, callback: (Bitmap?) -> Unit) =
        loadUrlToBitmap(context, url, 0, 0, callback)


    /**
     * One bound is used for both sides, so the image is shrunk to fit inside a maxSize by maxSize
     * square, keeping its aspect ratio.
     */
    fun getUrlToBitmap(context: Context, url: String?, maxSize: Int): Bitmap? =
        getUrlToBitmap(context, url, maxSize, maxSize)


    fun loadUrlToBitmap(context: Context, url: String, maxSize: Int, callback: (Bitmap?) -> Unit) =
        loadUrlToBitmap(context, url, maxSize, maxSize, callback)


    fun getUrlToBitmap(context: Context, url: String?, maxWidth: Int, maxHeight: Int): Bitmap? {
        var transaction = Glide
            .with(context)
            .asBitmap()
            .load(url)
        // Only positive limits count. For example, (800, 0) bounds the width only and leaves the
        // height free through SIZE_ORIGINAL. centerInside shrinks an image to fit and does not
        // enlarge a smaller one.
        if (maxWidth > 0 && maxHeight > 0) {
            transaction = transaction.override(maxWidth, maxHeight).centerInside()
        } else if (maxWidth > 0) {
            transaction = transaction.override(maxWidth, Target.SIZE_ORIGINAL).centerInside()
        } else if (maxHeight > 0) {
            transaction = transaction.override(Target.SIZE_ORIGINAL, maxHeight).centerInside()
        }

        try {
            // get() blocks until the load ends, and Glide rejects it on the main thread, so call
            // this from a background thread. Any exception here, including that one, is logged and
            // turned into null.
            return transaction.submit().get()
        } catch (ex: Exception) {
            XLog.e("GlideUtils getUrlToBitmap >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>${ex.message}")
        }
        return null
    }


    fun loadUrlToBitmap(
        context: Context,
        url: String,
        maxWidth: Int,
        maxHeight: Int,
        callback: (Bitmap?) -> Unit
    ) {
        var transaction = Glide
            .with(context)
            .asBitmap()
            .load(url)
        // Uses the same size rules as the blocking version, so both forms give the same dimensions
        // for the same arguments.
        if (maxWidth > 0 && maxHeight > 0) {
            transaction = transaction.override(maxWidth, maxHeight).centerInside()
        } else if (maxWidth > 0) {
            transaction = transaction.override(maxWidth, Target.SIZE_ORIGINAL).centerInside()
        } else if (maxHeight > 0) {
            transaction = transaction.override(Target.SIZE_ORIGINAL, maxHeight).centerInside()
        }

        // Glide delivers these callbacks on the main thread, and the caller always gets exactly
        // one of the bitmap or null.
        transaction.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                callback.invoke(resource)
            }

            // Left empty, so the caller is not told when Glide clears the target and releases the
            // bitmap.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback.invoke(null)
            }
        })
    }


    /**
     * Blocking like getUrlToBitmap, so it must also run off the main thread. The size is capped by
     * pixel area, not by width or height.
     */
    fun getToBitmapLimitArea(context: Context, url: String, maxArea: Int): Bitmap? {
        try {
            return Glide.with(context).asBitmap().load(url)
                .transform(LimitAreaBitmapTransformation(maxArea))
                .submit()
                .get()
        } catch (ex: Exception) {
            XLog.e("GlideUtils getUrlToBitmap >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>${ex.message}")
        }
        return null
    }


    fun getUriToUri(context: Context, networkUri: Uri?): Uri? {
        try {
            // asFile fetches the source into Glide's disk cache and returns that cached file.
            val target = Glide.with(context).asFile().load(networkUri).submit()
            val file = target.get()
            Glide.with(context).clear(target)
            return Uri.fromFile(file)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.e("getUrlToUri >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>${e.message}")
            return null
        }
    }

    /**
     * There is no onLoadFailed override, so on failure the view keeps its current background.
     */
    fun getUrlToBackground(context: Context, url: String, v: View) {
        Glide.with(context)
            .asDrawable()
            .load(url)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    v.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * On failure only a log line is written, and the ImageView keeps whatever it showed before.
     */
    fun getUrlToImageView(context: Context, url: String, iv: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    iv.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    XLog.e("onLoadFailed >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
                }
            })
    }


    fun loadToBitmapLimitArea(
        context: Context,
        url: String,
        maxArea: Int,
        callback: (Bitmap?) -> Unit
    ) {
        Glide.with(context).asBitmap().load(url)
            .transform(LimitAreaBitmapTransformation(maxArea))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    callback.invoke(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback.invoke(null)
                }
            })

    }


    /**
     * DiskCacheStrategy.NONE reads the uri's content fresh rather than from the disk cache, though
     * Glide's memory cache still applies. dontAnimate turns off the fade-in.
     */
    fun loadUriToImageView(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .dontAnimate()
            .into(imageView)
    }


    /**
     * Passing maxHeight 0 selects the width-only branch, so only the width is capped.
     */
    fun loadUrlToBitmapLimitWidth(
        context: Context,
        url: String,
        maxWidth: Int,
        callback: (Bitmap?) -> Unit
    ) = loadUrlToBitmap(context, url, maxWidth, 0, callback)


    /**
     * Shrinks a bitmap by halving both sides until its pixel count is at most maxArea, and ignores
     * the requested outWidth and outHeight.
     */
    class LimitAreaBitmapTransformation(val maxArea: Int) : BitmapTransformation() {
        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap? {
            val width = toTransform.width
            val height = toTransform.height
            val size = width * height

            var scale = 1
            // Each doubling of scale divides the area by 4. For a 4000x3000 image (12,000,000
            // pixels) with maxArea 1,000,000, scale 1 gives 12,000,000, scale 2 gives 3,000,000
            // and scale 4 gives 750,000, so the loop stops at 4.
            while (size / scale / scale > maxArea) {
                scale *= 2
            }

            // The Matrix scale is the reciprocal, so scale 4 gives 0.25 and the 4000x3000 example
            // becomes 1000x750.
            val std = 1 / scale.toFloat()
            val matrix = Matrix() // 转换的图片的matrix信息
            matrix.postScale(std, std) // 进行图片的压缩
            // The last argument turns on bilinear filtering while the source bitmap is scaled
            // down.
            return Bitmap.createBitmap(toTransform, 0, 0, width, height, matrix, true)
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // maxArea is part of the cache key, so results for different limits are cached apart.
            messageDigest.update("limitAreaTransformation$maxArea".toByteArray())
        }
    }
}
