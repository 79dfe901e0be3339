package com.torvevel.tplprinter.editor

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's own MediaStore.Images.Media hands back a blank stand-in bitmap; this one decodes
 * the picture behind the Uri, as the platform does.
 */
@Implements(MediaStore.Images.Media::class)
class RealMediaImages {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap? =
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }
}
