/*
 * Supplies values from factory methods that need no captured state, such as adapters,
 * repositories, and icon and format lists, along with values from Ktor client and date classes.
 * The int chosen at construction is the only field, so each instance always calls the same
 * factory. The result is returned as Object, and the caller must cast it. Cases 0 to 13 call this
 * app's screens, view models, popups and utilities, and 14 onward call Ktor classes.
 */
package com.torvevel.tplprinter.ui.activity;

import com.torvevel.common.mvvmhelper.util.JsonUtil;
import com.torvevel.common.mvvmhelper.util.XLog;
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel;
import com.torvevel.tplprinter.ui.viewmodel.LabelSaveViewModel;
import com.torvevel.tplprinter.ui.viewmodel.TemplateViewModel;
import com.torvevel.tplprinter.ui.xpopup.LabelBarcodeEditPopup;
import com.torvevel.tplprinter.ui.xpopup.LabelQrCodeEditPopup;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.cache.HttpCacheEntryKt;
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;
import io.ktor.client.plugins.logging.LoggerJvmKt;
import io.ktor.client.request.ClientUpgradeContent;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.forms.FormDslKt;
import io.ktor.util.date.GMTDate;

import kotlin.jvm.functions.Function0;

public final class StaticValueSupplier implements Function0 {
    /**
     * Values 0 to 28 select distinct factories; anything else, including negatives, returns
     * FormDslKt.h().
     */
    public final int type;

    public StaticValueSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return CommonProblemsActivity.createProblemsAdapter();
            case 1:
                return PrinterSettingsActivity.createDefaultStatus();
            case 2:
                return PrinterSettingsActivity.createNegativeAction();
            case 3:
                // Each invoke calls the factory again, so nothing is cached in this class.
                return LabelEditViewModel.createLabelRepository();
            case 4:
                return LabelSaveViewModel.createRepository();
            case 5:
                return TemplateViewModel.createModelRepository();
            case 6:
                // The barcode and QR code popups each have three factories, but in different case
                // orders: barcode is up, down, format (6 to 8), and QR code is format, up, down (9
                // to 11).
                return LabelBarcodeEditPopup.createIconNodeListUp();
            case 7:
                return LabelBarcodeEditPopup.createIconNodeListDown();
            case 8:
                return LabelBarcodeEditPopup.createFormatList();
            case 9:
                return LabelQrCodeEditPopup.createFormatList();
            case 10:
                return LabelQrCodeEditPopup.createIconNodeListUp();
            case 11:
                return LabelQrCodeEditPopup.createIconNodeListDown();
            case 12:
                return JsonUtil.createFormat();
            case 13:
                return XLog.createEventListener();
            case 14:
                // From here on the calls go to Ktor library classes. The case number is the only
                // link to a factory, so reordering cases changes which value every existing
                // instance returns.
                return GMTDate.b();
            case 15:
                return GMTDate.a();
            case 16:
                return HttpClientConfig.d();
            case 17:
                return DefaultRequest.DefaultRequestBuilder.b();
            case 18:
                return DoubleReceivePluginKt.b();
            case 19:
                return ClientPluginBuilder.a();
            case 20:
                return ClientPluginInstance.a();
            case 21:
                return CreatePluginUtilsKt.a();
            case 22:
                return HttpCacheEntryKt.a();
            case 23:
                return AcceptAllCookiesStorage.c();
            case 24:
                return LoggerJvmKt.a();
            case 25:
                return ClientUpgradeContent.a();
            case 26:
                return HttpRequestBuilder.a();
            case 27:
                // FormDslKt supplies the last three values, and h() also serves every out-of-range
                // type.
                return FormDslKt.b();
            case 28:
                return FormDslKt.g();
            default:
                return FormDslKt.h();
        }
    }
}
