/*
 * Extension functions on specific activities and one fragment that build XPopup dialogs and show
 * them. Most first return early when the host activity is finishing. They then wire the caller's
 * lambda into the popup's click callback and pass the popup to XPopup.Builder, which sets how it
 * can be dismissed. Loading popups are supplied by the caller, so one instance can be configured
 * and shown again. The other popups are created fresh on each call.
 */
package com.torvevel.tplprinter.app.ext

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.tplprinter.ui.activity.BlueConnectActivity
import com.torvevel.tplprinter.ui.activity.CreateLabelActivity
import com.torvevel.tplprinter.ui.activity.DocumentPreviewActivity
import com.torvevel.tplprinter.ui.activity.LabelSettingActivity
import com.torvevel.tplprinter.ui.activity.PrinterSettingsActivity
import com.torvevel.tplprinter.ui.activity.SplashActivity
import com.torvevel.tplprinter.ui.activity.WifiConnectActivity
import com.torvevel.tplprinter.ui.fragment.DocumentFragment
import com.torvevel.tplprinter.ui.xpopup.ColumnXPopup
import com.torvevel.tplprinter.ui.xpopup.CommonCenterPopupView
import com.torvevel.tplprinter.ui.xpopup.DeviceNotSupportWIFIPopup
import com.torvevel.tplprinter.ui.xpopup.DocumentDeletePopupView
import com.torvevel.tplprinter.ui.xpopup.ImageViewerXPopup
import com.torvevel.tplprinter.ui.xpopup.LoadingXPopup
import com.torvevel.tplprinter.ui.xpopup.PrinterThresholdXPopup
import com.torvevel.tplprinter.ui.xpopup.UserProtectXPopup
import com.torvevel.tplprinter.ui.xpopup.WifiConnectFailXPopup

/**
 * Disagreeing finishes the splash activity and agreeing runs agreeAction. Back-press and
 * outside-touch dismissal are both off, so the popup stays up until one of its callbacks acts.
 * isDestroyOnDismiss(false) keeps the popup instance alive after it is dismissed.
 */
fun SplashActivity.showUserProtect(agreeAction: () -> Unit = {}) {
    if (isFinishing) return
    val uesPopup = UserProtectXPopup(this)
    uesPopup.setOnProtectClick(object : UserProtectXPopup.OnProtectClick {
        override fun onDisagreeClick() {
            finish()
        }

        override fun onAgreeClick() {
            agreeAction()
        }
    })

    XPopup.Builder(this)
        .isDestroyOnDismiss(false)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .asCustom(uesPopup)
        .show()
}


/**
 * Only back-press dismissal is disabled here, unlike the WifiConnectActivity variant, which also
 * blocks outside touches. When loadingPopup is null, no dismiss listener is attached.
 */
fun BlueConnectActivity.showLoadingXPopup(loadingPopup: LoadingXPopup?, negativeAction: () -> Unit = {}) {
    if (isFinishing) {
        return
    }
    loadingPopup?.setOnDismissLoadingClick(object : LoadingXPopup.OnDismissLoadingClick {
        override fun onDismissLoadingClick() {
            negativeAction()
        }
    })

    XPopup.Builder(this)
        .dismissOnBackPressed(false)
        .isLightNavigationBar(true)
        .asCustom(loadingPopup)
        .show()
}

/**
 * Both back-press and outside-touch dismissal are off, so a stray tap cannot hide the loading
 * state while the Wi-Fi connection is in progress.
 */
fun WifiConnectActivity.showLoadingXPopup(loadingPopup: LoadingXPopup?, negativeAction: () -> Unit = {}) {
    if (isFinishing) {
        return
    }
    loadingPopup?.setOnDismissLoadingClick(object : LoadingXPopup.OnDismissLoadingClick {
        override fun onDismissLoadingClick() {
            negativeAction()
        }
    })

    XPopup.Builder(this)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .isLightNavigationBar(true)
        .asCustom(loadingPopup)
        .show()
}

/**
 * The popup is destroyed on dismiss, so each call shows a new DeviceNotSupportWIFIPopup.
 */
fun BlueConnectActivity.showDeviceNotSupportWIFIDialog() {
    if (isFinishing) return

    XPopup.Builder(this)
        .isDestroyOnDismiss(true)
        .asCustom(DeviceNotSupportWIFIPopup(this))
        .show()
}

fun WifiConnectActivity.showFailXPopup() {
    if (isFinishing) {
        return
    }
    XPopup.Builder(this)
        .asCustom(WifiConnectFailXPopup(this))
        .show()
}

/**
 * data is passed through untyped to loadImageViewer, and the popup instance that call returns is
 * the one shown.
 */
fun DocumentPreviewActivity.showImageViewer(data: Any) {
    if (isFinishing) {
        return
    }
    XPopup.Builder(this)
        .isDestroyOnDismiss(true)
        .asCustom(ImageViewerXPopup(this).loadImageViewer(data))
        .show()
}

fun CreateLabelActivity.showColumnDialog() {
    if (isFinishing) return

    XPopup.Builder(this)
        .isDestroyOnDismiss(true)
        .asCustom(ColumnXPopup(this))
        .show()
}

/**
 * The first setListener slot runs negativeAction and the second slot is left null. cancelText and
 * confirmText are forwarded exactly as given.
 */
fun PrinterSettingsActivity.showTipsDialog(title: String, content: String, cancelText: String = "", confirmText: String = "", negativeAction: () -> Unit = {}) {
    if (isFinishing) {
        return
    }
    val commonCenterPopupView = CommonCenterPopupView(this)
    commonCenterPopupView.setTitle(title).setContent(content)
        .setCancelText(cancelText).setConfirmText(confirmText)
        .setListener({ negativeAction() }, null)

    XPopup.Builder(this)
        .isDestroyOnDismiss(true)
        .asCustom(commonCenterPopupView)
        .show()

}

/**
 * requireActivity throws if the fragment is not attached, so call this only while the fragment is
 * attached. The tip text and button text are set on the supplied popup before it is shown.
 */
fun DocumentFragment.showLoadingXPopup(loadingPopup: LoadingXPopup?, loadingTips: String, btnText: String, negativeAction: () -> Unit = {}) {
    val activity = requireActivity()
    if (activity.isFinishing) {
        return
    }
    loadingPopup?.let {
        it.setLoadingTips(loadingTips)
        it.setCancelBtnText(btnText)
        it.setOnDismissLoadingClick(object : LoadingXPopup.OnDismissLoadingClick {
            override fun onDismissLoadingClick() {
                negativeAction()
            }
        })
    }

    XPopup.Builder(activity)
        .dismissOnBackPressed(false)
        .isLightNavigationBar(true)
        .asCustom(loadingPopup)
        .show()
}

/**
 * The activity is passed in rather than taken from the fragment. A null activity is logged and
 * nothing is shown. There is no isFinishing check here. A confirm click runs negativeAction.
 */
fun DocumentFragment.deleteSelectItem(activity: Activity?, negativeAction: () -> Unit = {}) {
    if (activity == null) {
        XLog.i("DocumentFragment deleteSelectItem >>>>>>>>>>>>>>>>>>> Activity is null")
        return
    }

    val popup = DocumentDeletePopupView(activity).apply {
        setOnConfirmClick(object : DocumentDeletePopupView.OnConfirmClick {
            override fun onConfirmClick() {
                negativeAction()
            }
        })
    }

    XPopup.Builder(activity)
        .isDestroyOnDismiss(true)
        .asCustom(popup)
        .show()

}

/**
 * A confirm click in the threshold popup runs positiveAction. A dismissal without confirming runs
 * nothing.
 */
fun LabelSettingActivity.showThresholdXPopup(positiveAction: () -> Unit = {}) {
    if (isFinishing) return
    val popup = PrinterThresholdXPopup(this)
    popup.setOnConfirmClick(object : PrinterThresholdXPopup.OnConfirmClick {
        override fun onConfirmClick() {
            positiveAction()
        }
    })

    XPopup.Builder(this)
        .isDestroyOnDismiss(true)
        .asCustom(popup)
        .show()
}
