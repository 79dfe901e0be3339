/*
 * Launches an image picker with a caller-chosen selection limit and returns the picked image URIs.
 * createIntent stores the limit in maxCount and parseResult reads it back, so both calls must go
 * to the same instance.
 */
package com.torvevel.tplprinter.app.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickMultipleImageDynamicLimit : ActivityResultContract<Int, List<Uri>>() {
    var maxCount: Int = 1

    override fun createIntent(context: Context, input: Int): Intent {
        // parseResult gets no input, so the limit is kept here. For example, with 3 stored, a
        // five-item selection is cut to its first 3 URIs.
        this.maxCount = input

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Intent("android.provider.action.PICK_IMAGES").apply {
                type = "image/*"
                // The max extra is only added above 1, so an input of 1 asks for a single image.
                if (input > 1) {
                    putExtra("android.provider.extra.PICK_IMAGES_MAX", input)
                }
            }
        }

        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
            if (input > 1) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        // A cancelled pick or a missing intent gives an empty list, not null.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()

        val clipData = intent.clipData
        val data = intent.data

        return when {
            // Multi-selection results take priority over the single data URI.
            clipData != null && clipData.itemCount > 0 ->
                (0 until clipData.itemCount.coerceAtMost(maxCount)).map { clipData.getItemAt(it).uri }
            data != null -> listOf(data)
            else -> emptyList()
        }
    }
}
