/*
 * Builds the app update prompt, which slides in from the bottom and cannot be closed with Back or
 * an outside tap. setAppInfo fills in the version and release notes and stores the forced flag and
 * download URL, and onClick later reads those two values. onClick logs the chosen button through
 * AnalyticsManager, and for the update button it opens the URL with an ACTION_VIEW intent. While
 * the builder is being constructed, it registers a layout listener that runs once and narrows the
 * version tag so the tag ends at least the dp_8 dimension before the update image.
 */
package com.torvevel.tplprinter.ui.xpopup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.torvevel.common.analytics.AnalyticsManager
import com.torvevel.common.analytics.UpdateButton
import com.torvevel.common.analytics.UpdateType
import com.torvevel.common.analytics.trackUpdateDialog
import com.torvevel.common.mvvmhelper.action.AnimAction
import com.torvevel.common.mvvmhelper.base.BaseDialog
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.response.AppUpdateInfo

class UpdateDialog {
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        /**
         * These lazily resolved views are nullable, and every later use goes through ?., so any
         * view the layout lacks is simply skipped.
         */
        private val dialogContent: View? by lazy { findViewById(R.id.dialogContent) }
        private val newVersionTag: TextView? by lazy { findViewById(R.id.newVersionTag) }
        private val newVersion: TextView? by lazy { findViewById(R.id.newVersion) }
        private val updateContent: TextView? by lazy { findViewById(R.id.updateContent) }
        private val notUpdate: TextView? by lazy { findViewById(R.id.notUpdate) }
        private val update: TextView? by lazy { findViewById(R.id.update) }
        private val updatePng: View? by lazy { findViewById(R.id.updatePng) }
        /**
         * Until setAppInfo runs, these defaults make the dialog act as an optional update.
         */
        private var isForceUpdate = false
        private var uploadUrl = ""

        init {
            // The content view must be set first, because the lazy lookups below search the
            // inflated layout.
            setContentView(R.layout.update_dialog)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            // With Back and outside taps disabled, only onClick can close the dialog, and in a
            // forced update it never does.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Passing the buttons here evaluates their lazy delegates, so they are resolved right
            // after the layout is set.
            setOnClickListener(notUpdate, update)
            // The views are not measured yet at this point, so the width check is deferred to a
            // layout listener.
            adjustNewVersionTagWidth()
        }

        // noinspection WeakerAccess
        fun setAppInfo(appInfo: AppUpdateInfo): Builder {
            newVersion?.text = appInfo.version
            // The let is called without ?., so the block also runs for null content, and that is
            // what lets the visibility branch hide the notes view.
            appInfo.content.let {
                updateContent?.text = it
                updateContent?.visibility = if (it == null) View.GONE else View.VISIBLE
            }
            isForceUpdate = appInfo.forceUpdate
            uploadUrl = appInfo.uploadUrl
            // A forced update hides the later button, which leaves the update button as the only
            // way to interact with the dialog.
            notUpdate?.visibility = if (appInfo.forceUpdate) View.GONE else View.VISIBLE
            return this
        }

        override fun onClick(view: View) {

            // A click closes the dialog before the click is tracked or the browser is opened,
            // except in a forced update, where the dialog stays open.
            if (!isForceUpdate) dismiss()
            // Views are matched against the lazily resolved buttons, and a click from any other
            // view does nothing beyond the dismissal above.
            when (view) {
                notUpdate -> {
                    // The later button is shown only for optional updates, so its update type is
                    // always OPTIONAL.
                    AnalyticsManager.trackUpdateDialog(
                        updateType = UpdateType.OPTIONAL,
                        buttonClicked = UpdateButton.LATER
                    )
                }

                update -> {
                    AnalyticsManager.trackUpdateDialog(
                        updateType = if (isForceUpdate) UpdateType.FORCE else UpdateType.OPTIONAL,
                        buttonClicked = UpdateButton.UPDATE_NOW
                    )
                    // The download page is the one the update info names.
                    val content = Uri.parse(uploadUrl)
                    val intent = Intent(Intent.ACTION_VIEW, content)
                    startActivity(intent)
                }
            }
        }

        /**
         * Limits the version tag's width so it does not run into the update image, measuring both
         * views in window coordinates.
         */
        private fun adjustNewVersionTagWidth() {
            val newVersionTag = newVersionTag
            val updatePng = updatePng
            val dialogContent = dialogContent
            // If any of the three views is missing, no listener is registered and the tag keeps
            // its width.
            if (newVersionTag == null || updatePng == null || dialogContent == null) {
                return
            }
            val minGap = context.resources.getDimensionPixelSize(R.dimen.dp_8)
            var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
            layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Before measurement the widths are 0, so the listener stays registered and
                    // tries again on the next layout pass.
                    if (dialogContent.width <= 0 || newVersionTag.width <= 0 || updatePng.width <= 0) {
                        return
                    }
                    // After this removal the check never runs again, even if one of the early
                    // returns below fires.
                    dialogContent.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val tagLocation = IntArray(2)
                    val updatePngLocation = IntArray(2)
                    newVersionTag.getLocationInWindow(tagLocation)
                    updatePng.getLocationInWindow(updatePngLocation)

                    // For example, with the tag at x=40, the image at x=300 and minGap 16,
                    // maxTagWidth is 244, so a 280px tag shrinks to 244 and a 200px tag is left as
                    // it is.
                    val maxTagWidth = updatePngLocation[0] - minGap - tagLocation[0]
                    if (maxTagWidth <= 0) {
                        return
                    }

                    val constrainedWidth = minOf(newVersionTag.width, maxTagWidth)
                    if (constrainedWidth == newVersionTag.width) {
                        return
                    }
                    // Assigning the layout params back to the view makes it lay out again with the
                    // new width.
                    newVersionTag.layoutParams = newVersionTag.layoutParams.also { params ->
                        params.width = constrainedWidth
                    }
                }
            }
            dialogContent.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

}
