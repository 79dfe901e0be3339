/*
 * Renders a label's text graphic: the init block attaches a scale-handle touch listener, and
 * setUpView binds the text view and fixes its direction. On refresh, the code builds the display
 * string, converts the label's units to pixels and applies them through TextStyleBuilder, then
 * sets the inverted or normal colors. refresh reads mTextView, so setUpView must have run first,
 * or the lateinit access throws.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.Color
import android.view.View

import androidx.core.text.BidiFormatter

import com.torvevel.typeface.TypefaceLoader

import ja.burhanrashid52.photoeditor.utils.SerialUtils
import ja.burhanrashid52.photoeditor.view.TplLabelTextView

/**
 * A graphic that shows the label text on the canvas; its scale handle resizes the text.
 */
internal class Text @JvmOverloads constructor(
        photoEditorView: PhotoEditorView,
    photoEditor: PhotoEditor,
    labelViewData: LabelViewData

) : Graphic(
        photoEditorView,
        photoEditor,
        R.layout.view_photo_editor_text,
    labelViewData
    ) {


    private lateinit var mTextView: TplLabelTextView

    init {
        // imgScale may be null, in which case no scale listener is attached.
        imgScale?.setOnTouchListener(TextScaleTouchListener(graphicManager, this,labelViewData.viewType))
    }



    override fun refresh() {
        super.refresh()

        val flowText: String

        // A non-negative initiationMass switches to serial mode; a negative one shows the plain
        // content.
        if (labelViewData.initiationMass >= 0) {
            val labelContent = labelViewData.labelContent
            val serialNumber = SerialUtils.padSerial(labelViewData.initiationMass, labelViewData.serialNumLength)

            val bidi = BidiFormatter.getInstance()
            val rtl = bidi.isRtlContext
            // In an RTL context, content and serial are wrapped separately so each keeps its own
            // direction when joined; prefix and suffix stay unwrapped.
            val flowContent = if (rtl) bidi.unicodeWrap(labelContent) else labelContent
            val flowSerial = if (rtl) bidi.unicodeWrap(serialNumber) else serialNumber;

            flowText = labelViewData.prefix + flowContent + flowSerial + labelViewData.suffix
        } else {
            // A null labelContent shows as an empty string.
            flowText = labelViewData.labelContent.orEmpty()
        }
        mTextView.text = flowText

        //1.字符尺寸
        val dpi = photoEditorView.pxPerMm
        // Converts points to millimetres (1 pt = 25.4/72 mm), then to pixels; e.g. 8 pt gives
        // about 2.82 mm, which is about 22.6 px at 8 px/mm.
        val textSize = labelViewData.textSize * 25.4f / 72f * dpi
        //2.字符间距
        val charSpace = labelViewData.charSpace * dpi
        //3.行间距
        val lineSpace = labelViewData.lineSpace * dpi;


        val builder = TextStyleBuilder()
        builder.withTextColor(Color.BLACK)
        builder.withTextSize(textSize)
        builder.withTextAlignment(labelViewData.barcodeTextAlignment)

        //4.字符倾斜
        val italic = if (labelViewData.skewX == 0f) false else true
        builder.withTextItalic(italic)
        //5.加粗 横线
        builder.withTextEffect(labelViewData.bold, labelViewData.strikeThru, labelViewData.underLine)

        //6.字符间距
        builder.withTextCharSpace(charSpace)
        //7.行间距
        builder.withTextLineSpace(lineSpace)
        //8.字体类型
        val typeface = TypefaceLoader.load(labelViewData.typeface)
        builder.withTextFont(typeface)
        builder.applyStyle(mTextView)

        //9.光白
        if (labelViewData.textAntiWhite == 0) {
            this.frmBorder.setBackgroundColor(Color.TRANSPARENT)
            mTextView.setTextColor(Color.BLACK)
            mTextView.setHintTextColor(Color.BLACK)
        } else {
            this.frmBorder.setBackgroundColor(Color.BLACK)
            mTextView.setTextColor(Color.WHITE)
            mTextView.setHintTextColor(Color.WHITE)
        }
    }


    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        mTextView = rootView.findViewById(R.id.tvPhotoEditorText)


        val viewType = labelViewData.viewType
        if (viewType == 0) {
            mTextView.textDirection = View.TEXT_DIRECTION_LOCALE // 文本方向跟随本地语言
            mTextView.setHeightMeasureSpec(0)
        } else {
            // Every viewType other than 0 is forced to left-to-right.
            mTextView.textDirection = View.TEXT_DIRECTION_LTR // 设置在普通的文本框，标签是从左到右
        }
    }
}
