/*
 * Builds an image picker intent limited to the requested count and turns the picker's reply into a
 * list of URIs. createIntent stores that count in maxCount, and parseResult later uses it to trim
 * multi-selections. createIntent must therefore run before parseResult for the trim to match the
 * request.
 */
package com.torvevel.photo.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickMultipleImageDynamicLimit : ActivityResultContract<Int, List<Uri>>() {
    var maxCount = 1

    override fun createIntent(context: Context, input: Int): Intent {
        maxCount = input
        // On API 33 and later the system photo picker action is used and its max extra carries the
        // limit. Older versions fall back to ACTION_PICK on external images, which only has a
        // multiple-selection flag.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent("android.provider.action.PICK_IMAGES").apply {
                type = "image/*"
                if (input > 1) {
                    putExtra("android.provider.extra.PICK_IMAGES_MAX", input)
                }
            }
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                type = "image/*"
                if (input > 1) {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()

        val clipData = intent.clipData
        if (clipData != null && clipData.itemCount > 0) {
            val uris = mutableListOf<Uri>()

            // Older pickers cannot enforce the count, so items beyond maxCount are dropped here;
            // e.g. 5 picked with a limit of 3 yields the first 3.
            for (i in 0 until minOf(maxCount, clipData.itemCount)) {
                uris.add(clipData.getItemAt(i).uri)
            }
            return uris
        }

        val singleUri = intent.data
        if (singleUri != null) {
            return listOf(singleUri)
        }

        return emptyList()
    }
}
