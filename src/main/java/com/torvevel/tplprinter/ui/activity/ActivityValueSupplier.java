/*
 * Wraps nine no-argument actions, most of them confirmations, behind one Kotlin Function0 so they
 * can be passed around as callbacks. The captured target is cast at invoke time to the type its
 * case needs, so construction never checks it. The handler's result is returned unchanged.
 */
package com.torvevel.tplprinter.ui.activity;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.torvevel.printer.constant.OperateType;

import kotlin.jvm.functions.Function0;

public final class ActivityValueSupplier implements Function0 {
    public final int type;
    public final Object target;

    /**
     * target must match the case: an activity for 0 to 3, 5 and the default, an OperateType for 4,
     * and XPopup confirm or cancel listeners for 6 and 7.
     */
    public ActivityValueSupplier(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return DocumentPrintActivity.onPrintConfirmed((DocumentPrintActivity) this.target);
            case 1:
                return FeedbackActivity.onPickerConfirmed((FeedbackActivity) this.target);
            case 2:
                return LabelListActivity.onDeleteConfirmed((LabelListActivity) this.target);
            case 3:
                return PrintSettingsActivity.onSettingsConfirmed((PrintSettingsActivity) this.target);
            case 4:
                return PrinterSettingsActivity$showCalibrationXPopup$1.onCalibrationConfirmed((OperateType) this.target);
            case 5:
                return SplashActivity.onAgreementConfirmed((SplashActivity) this.target);
            case 6:
                // Cases 6 and 7 capture a listener rather than an activity and pass it to the
                // Wi-Fi screen's static handlers.
                return WifiConnectActivity.notifyConfirm((OnConfirmListener) this.target);
            case 7:
                return WifiConnectActivity.notifyCancel((OnCancelListener) this.target);
            default:
                return WifiConnectActivity.onWifiSettingsReturned((WifiConnectActivity) this.target);
        }
    }
}
