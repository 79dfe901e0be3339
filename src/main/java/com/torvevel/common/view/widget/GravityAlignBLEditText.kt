/*
 * Edit text that takes over its alignment: a request of TEXT_ALIGNMENT_GRAVITY becomes start,
 * center or end, depending on the horizontal gravity. The request is kept in mTextAlign and
 * resolved again whenever the alignment or gravity changes.
 */
package com.torvevel.common.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import com.noober.background.view.BLEditText

/**
 * @Package: com.torvevel.common.view.widget
 */
@SuppressLint("AppCompatCustomView")
open class GravityAlignBLEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) :  BLEditText(context, attrs, defStyleAttr) {
    /**
     * -1 means no request has been captured yet, and the refresh does nothing while it holds.
     */
    private var mTextAlign: Int = -1

    init {
        // 保存父类的 textAlignment
        mTextAlign = super.getTextAlignment()
        // 重新设置回去，不管 XML 里怎么配置，我们自己接管！
        refreshSuperTextAlignment()
        textDirection=TEXT_DIRECTION_LTR
    }

    /**
     * 根据 Gravity 更新父类的 textAlignment
     */
    private fun refreshSuperTextAlignment() {
        var align = mTextAlign
        if (align == -1) {
            return
        }
        if (align == TEXT_ALIGNMENT_GRAVITY) {
            // Example: CENTER_HORIZONTAL|CENTER_VERTICAL gives TEXT_ALIGNMENT_CENTER. Absolute
            // LEFT or RIGHT match no relative case and stay TEXT_ALIGNMENT_GRAVITY.
            when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
                Gravity.NO_GRAVITY, Gravity.START -> {
                    align = TEXT_ALIGNMENT_VIEW_START
                }

                Gravity.CENTER_HORIZONTAL -> {
                    align = TEXT_ALIGNMENT_CENTER
                }

                Gravity.END -> {
                    align = TEXT_ALIGNMENT_VIEW_END
                }

                else -> {
                    align = TEXT_ALIGNMENT_GRAVITY
                }
            }
        }
        super.setTextAlignment(align)
    }

    /**
     * 更改 Gravity 时更新父类的 textAlignment
     */
    override fun setGravity(gravity: Int) {
        // Checking before calling super skips the refresh when gravity is set to its current
        // value.
        val changed = super.getGravity() != gravity
        super.setGravity(gravity)
        if (changed) {
            // 这里触发更新 mTextAlignment
            refreshSuperTextAlignment()
        }
    }

    override fun setTextAlignment(textAlignment: Int) {
        // A repeated request is ignored; any other value is passed to the parent unchanged.
        if (textAlignment != mTextAlign) {
            mTextAlign = textAlignment
            refreshSuperTextAlignment()
        }
    }
}
