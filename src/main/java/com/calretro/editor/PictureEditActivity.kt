/*
 * Holds two bars as children 0 and 1 of vsOp and switches between them by displayedChild. The
 * first bar sets pen colour, text and undo, and ends the session. The second bar drives cropping
 * and turning. Every edit goes through imageCanvas, which keeps the picture itself. Text comes
 * back from the TextEditDialog through onText. loadBitmap runs once in onCreate, and save writes
 * out the canvas's picture at the end.
 */
package com.calretro.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.calretro.editor.bean.StickerText
import com.calretro.editor.databinding.EditClipLayoutBinding
import com.calretro.editor.databinding.EditOptLayoutBinding
import com.calretro.editor.databinding.PictureEditActivityBinding
import com.calretro.editor.ui.PictureEditView
import com.calretro.editor.ui.widget.TextEditDialog
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

/**
 * Edits a picture before it goes onto a label: draw on it, write text, crop and turn it, undo.
 * Started for a result with the picture's Uri in [EXTRA_IMAGE_URI]; "Done" saves the picture as a
 * PNG file and returns its path in [RESULT_IMAGE_SAVE_PATH].
 */
class PictureEditActivity : AppCompatActivity(), TextEditDialog.ITextChangedListener {

    companion object {
        const val EXTRA_IMAGE_URI = "image_uri"
        const val RESULT_IMAGE_SAVE_PATH = "result_image_save_path"

        /** Longest side the picture is loaded with. */
        private const val MAX_SIDE = 2048
    }

    private lateinit var binding: PictureEditActivityBinding
    private lateinit var optBinding: EditOptLayoutBinding
    private lateinit var clipBinding: EditClipLayoutBinding
    private var textDialog: TextEditDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PictureEditActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both bars are bound to existing children of vsOp; the displayedChild values 0 and 1 set
        // below rely on this order.
        optBinding = EditOptLayoutBinding.bind(binding.vsOp.getChildAt(0))
        clipBinding = EditClipLayoutBinding.bind(binding.vsOp.getChildAt(1))

        // Null when the extra is missing, the stream can't be opened or decoding fails; the caller
        // then gets RESULT_CANCELED.
        val bitmap = IntentCompat.getParcelableExtra(intent, EXTRA_IMAGE_URI, Uri::class.java)?.let { loadBitmap(it) }
        if (bitmap == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        binding.imageCanvas.setImageBitmap(bitmap)
        initOptBar()
        initClipBar()
    }

    private fun initOptBar() {
        val canvas = binding.imageCanvas
        with(optBinding) {
            cgColors.setCheckColor(Color.BLACK)
            // The pen takes the checked colour now, and again on each later check.
            canvas.setPenColor(cgColors.checkColor)
            cgColors.setOnCheckedChangeListener { _, _ -> canvas.setPenColor(cgColors.checkColor) }
            // Drawing is switched on and off with its button; the colours show while it is on.
            rbDoodle.setOnClickListener {
                // A second press ends drawing: the mode returns to none and rgModes loses its
                // check.
                val doodle = canvas.mode != PictureEditView.MODE_DOODLE
                canvas.mode = if (doodle) PictureEditView.MODE_DOODLE else PictureEditView.MODE_NONE
                if (!doodle) rgModes.clearCheck()
                layoutOpSub.visibility = if (doodle) View.VISIBLE else View.GONE
            }
            btnText.setOnClickListener {
                // One dialog is made on first use and kept; reset clears what it showed last time.
                val dialog = textDialog ?: TextEditDialog(this@PictureEditActivity, this@PictureEditActivity).also { textDialog = it }
                dialog.reset()
                dialog.show()
            }
            // There is no sticker set to choose from.
            stickerImg.visibility = View.GONE
            stickerImgSpace.visibility = View.GONE
            btnClip.setOnClickListener {
                // Entering crop mode makes the canvas keep the current picture, so the clip bar's
                // cancel can go back to it.
                canvas.mode = PictureEditView.MODE_CLIP
                rgModes.clearCheck()
                layoutOpSub.visibility = View.GONE
                binding.vsOp.displayedChild = 1
            }
            btnUndo.setOnClickListener { canvas.undo() }
            tvCancel.setOnClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }
            tvDone.setOnClickListener { save() }
        }
    }

    private fun initClipBar() {
        val canvas = binding.imageCanvas
        with(clipBinding) {
            ibClipRotate.setOnClickListener { canvas.rotate() }
            tvClipReset.setOnClickListener { canvas.resetClip() }
            ibClipCancel.setOnClickListener {
                canvas.cancelClip()
                binding.vsOp.displayedChild = 0
            }
            ibClipDone.setOnClickListener {
                canvas.doClip()
                binding.vsOp.displayedChild = 0
            }
        }
    }

    override fun onText(text: StickerText, done: Boolean) {
        // Only a finished text is drawn; calls with done false leave the picture as it is.
        if (done) binding.imageCanvas.addText(text)
    }

    /**
     * Writes the picture off the main thread, then returns its path.
     */
    private fun save() {
        // Done stays disabled until the activity finishes, so a second tap can't start another
        // write.
        optBinding.tvDone.isEnabled = false
        val image = binding.imageCanvas.image
        // The timestamp gives each save its own file under the cache's picture_edit folder.
        val file = File(File(cacheDir, "picture_edit"), "edit_${System.currentTimeMillis()}.png")
        thread {
            // saved is compress's own result, or false when making or writing the file throws.
            val saved = try {
                file.parentFile?.mkdirs()
                FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            runOnUiThread {
                if (saved) {
                    setResult(RESULT_OK, Intent().putExtra(RESULT_IMAGE_SAVE_PATH, file.absolutePath))
                } else {
                    setResult(RESULT_CANCELED)
                }
                finish()
            }
        }
    }

    private fun loadBitmap(uri: Uri): Bitmap? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // The first decode reads only the sizes. The sample size doubles until the longer side
        // divided by it is at most MAX_SIDE: 5000x3000 tries 1 and 2, stops at 4 and decodes about
        // 1250x750. Unreadable sizes stay at or below zero and leave it at 1.
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        // The expression's value is this second decode, or null if the stream can't be opened.
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
