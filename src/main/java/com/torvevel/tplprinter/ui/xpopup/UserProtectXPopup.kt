/*
 * Shows a centered consent popup whose welcome text colors every occurrence of the policy and
 * agreement strings and makes each one clickable to open the matching PrivacyPolicyActivity page.
 * The disagree button only forwards to the callback and leaves the popup open. The agree button
 * dismisses the popup first, and once that finishes it calls onAgreeClick and then stores false
 * under "app_is_first_open" with mmKvEncode. The popup's width is capped at 90% of the app width.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.mvvmhelper.ext.clickNoRepeat
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.ui.activity.PrivacyPolicyActivity

class UserProtectXPopup(context: Context) : CenterPopupView(context) {
    /**
     * This callback stays null until setOnProtectClick is called, and both buttons then do nothing
     * beyond their own dismissal behavior.
     */
    private var mProtectClick: OnProtectClick? = null

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_user_protect
    }

    override fun onCreate() {
        super.onCreate()
        initUserProtectContent()
        // Disagreeing does not dismiss, so the caller decides what happens next.
        findViewById<View>(R.id.tv_not_agree).clickNoRepeat {
            mProtectClick?.onDisagreeClick()
        }
        findViewById<View>(R.id.tv_agree).clickNoRepeat {
            // dismissWith runs the block after the dismissal, so the callback sees the popup
            // already closed and the first-open flag is written after it.
            dismissWith {
                mProtectClick?.onAgreeClick()
                mmKvEncode("app_is_first_open", false)
            }
        }
    }

    fun setOnProtectClick(onProtectClick: OnProtectClick?) {
        mProtectClick = onProtectClick
    }

    /**
     * For example, an app width of 1080px gives a maximum width of 972px.
     */
    override fun getMaxWidth(): Int = (XPopupUtils.getAppWidth(context) * 0.9F).toInt()

    private fun initUserProtectContent() {
        val contentText = context.getString(R.string.text_Welcome)
        val privacyText = context.getString(R.string.text_Policy)
        val licenseText = context.getString(R.string.text_Agreement)
        val linkColor = ContextCompat.getColor(context, R.color.color_accent_new)

        val spannableString = SpannableString(contentText)
        // Spans every occurrence of the keyword in the content text; in "see Policy and Policy",
        // both matches are spanned.
        fun highlightKeyword(keyword: String, onClick: () -> Unit) {
            var startIndex = 0
            while (startIndex < contentText.length) {
                val index = contentText.indexOf(keyword, startIndex)
                if (index == -1) break
                val endIndex = index + keyword.length
                // 设置颜色
                spannableString.setSpan(
                    ForegroundColorSpan(linkColor),
                    index,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 设置点击事件
                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onClick.invoke()
                        }

                        // Removes the default underline and keeps the link color while the span is
                        // drawn.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = linkColor
                        }
                    },
                    index,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Moving past the match makes spans never overlap and guarantees the scan moves
                // forward.
                startIndex = endIndex
            }
        }
        // 为 privacyText 添加高亮和点击事件
        highlightKeyword(privacyText) {
            PrivacyPolicyActivity.startPrivacy(context)
        }

        // 为 licenseText 添加高亮和点击事件
        highlightKeyword(licenseText) {
            PrivacyPolicyActivity.startLicense(context)
        }

        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = spannableString
        // ClickableSpan receives taps only when LinkMovementMethod is set, and the transparent
        // highlight removes the colored background shown while a link is pressed.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = Color.TRANSPARENT
    }

    interface OnProtectClick {
        fun onDisagreeClick()
        fun onAgreeClick()
    }
}
