/*
 * Makes an emoji sticker: a Graphic built on the text layout that shows the emoji as text in a
 * TextView. Construction connects the MultiTouchListener to the root view with a gesture
 * controller. setUpView applies the default typeface, centring and a software layer, and buildView
 * sets the given typeface, size and text.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView

class Emoji(mPhotoEditorView: PhotoEditorView,
            mMultiTouchListener: MultiTouchListener,
            mViewState: PhotoEditorViewState,
            graphicManager: GraphicManager?,
            private val mDefaultEmojiTypeface: Typeface?) :
        Graphic(mPhotoEditorView.context, R.layout.view_photo_editor_text, graphicManager) {
    private var textView: TextView? = null

    init {
        mMultiTouchListener.setOnGestureControl(buildGestureController(mPhotoEditorView, mViewState))
        rootView.setOnTouchListener(mMultiTouchListener)
        // Kotlin runs the textView = null initializer after the superclass constructor, which
        // resets any earlier value, so the view is looked up again here.
        textView = rootView.findViewById(R.id.tvPhotoEditorText)
    }

    fun buildView(emojiTypeface: Typeface?, emojiName: String?) {
        textView?.apply {
            // A null typeface keeps the one already set, such as the default from setUpView.
            emojiTypeface?.let {
                typeface = emojiTypeface
            }
            // The textSize setter takes scaled pixels, so this is 56sp.
            textSize = EMOJI_TEXT_SIZE
            text = emojiName
        }
    }

    override fun setUpView(rootView: View) {
        textView = rootView.findViewById(R.id.tvPhotoEditorText)

        textView?.apply {
            mDefaultEmojiTypeface?.let {
                typeface = mDefaultEmojiTypeface
            }
            gravity = Gravity.CENTER

            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    companion object {
        private const val EMOJI_TEXT_SIZE = 56F
    }
}
