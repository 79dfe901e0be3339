/*
 * Dispatches one Kotlin single-argument call to one of thirty static targets chosen by kind alone,
 * with no fragment or view model captured. Kinds 0 and 1 pass a clicked View to MineFragment.
 * Kinds 2 to 7 pass Integer values or Throwables to DocumentViewModel, ProductManualViewModel,
 * UpdateViewModel and TypefaceViewModel methods. Kinds 8 onward forward to static members of Ktor
 * client, engine and plugin classes. Whatever the chosen member returns is handed back unchanged.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import com.torvevel.tplprinter.ui.viewmodel.DocumentViewModel;
import com.torvevel.tplprinter.ui.viewmodel.ProductManualViewModel;
import com.torvevel.tplprinter.ui.viewmodel.UpdateViewModel;
import com.torvevel.typeface.vm.TypefaceViewModel;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientJvmKt;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.client.engine.HttpClientEngineFactory;
import io.ktor.client.engine.android.AndroidEngineConfig;
import io.ktor.client.plugins.BodyProgressKt;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.HttpCallValidatorKt;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpPlainTextKt;
import io.ktor.client.plugins.HttpRedirectKt;
import io.ktor.client.plugins.HttpRequestLifecycleKt;
import io.ktor.client.plugins.HttpRequestRetryKt;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.UserAgentConfig;
import io.ktor.client.plugins.UserAgentKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.http.auth.HttpAuthHeaderKt;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class MineFragmentDispatcher implements Function1 {
    /**
     * Sole field; with no owner captured, each call depends only on this value and the argument.
     */
    public final int kind;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        switch (this.kind) {
            // Unlike MineFragmentCallback, these MineFragment handlers get no fragment instance,
            // only the clicked view.
            case 0:
                return MineFragment.onSettingsClick((View) p);
            case 1:
                return MineFragment.onFunGamesClick((View) p);
            // Kinds 2 and 6 expect an Integer, and 3, 4, 5 and 7 a Throwable; the wrong type
            // throws ClassCastException before the view model method runs.
            case 2:
                return DocumentViewModel.ignoreProgress((Integer) p);
            case 3:
                return DocumentViewModel.ignoreError((Throwable) p);
            case 4:
                return ProductManualViewModel.ignoreError((Throwable) p);
            case 5:
                return UpdateViewModel.ignoreError((Throwable) p);
            case 6:
                return TypefaceViewModel.ignoreProgress((Integer) p);
            case 7:
                return TypefaceViewModel.ignoreError((Throwable) p);
            // Most library kinds cast the argument to the parameter type of the member they call,
            // but kinds 10 and 22 pass it uncast, so any object reaches those two members.
            case 8:
                return HttpAuthHeaderKt.a((MatchResult) p);
            case 9:
                return HttpClient.a((HttpClient) p);
            case 10:
                return HttpClientConfig.e(p);
            case 11:
                return HttpClientConfig.a((HttpClientEngineConfig) p);
            case 12:
                return HttpClientJvmKt.a((HttpClientConfig) p);
            case 13:
                return HttpClientKt.b((HttpClientConfig) p);
            case 14:
                return HttpClientEngineFactory.a((HttpClientEngineConfig) p);
            // Kinds 15 and 16 differ by cast: 15 requires an HttpsURLConnection, while 16 accepts
            // any HttpURLConnection, including that HTTPS subclass.
            case 15:
                return AndroidEngineConfig.a((HttpsURLConnection) p);
            case 16:
                return AndroidEngineConfig.b((HttpURLConnection) p);
            // From here on most kinds take a ClientPluginBuilder, but 18 takes a URLBuilder and 28
            // a UserAgentConfig, so each kind must be paired with a caller supplying that type.
            case 17:
                return BodyProgressKt.a((ClientPluginBuilder) p);
            case 18:
                return DefaultRequest.DefaultRequestBuilder.a((URLBuilder) p);
            case 19:
                return DoubleReceivePluginKt.a((ClientPluginBuilder) p);
            case 20:
                return DoubleReceivePluginKt.c((ClientPluginBuilder) p);
            case 21:
                return HttpCallValidatorKt.a((ClientPluginBuilder) p);
            case 22:
                return HttpClientPlugin.a(p);
            case 23:
                return HttpPlainTextKt.a((ClientPluginBuilder) p);
            case 24:
                return HttpRedirectKt.a((ClientPluginBuilder) p);
            case 25:
                return HttpRequestLifecycleKt.c((ClientPluginBuilder) p);
            case 26:
                return HttpRequestRetryKt.a((ClientPluginBuilder) p);
            case 27:
                return HttpTimeoutKt.a((ClientPluginBuilder) p);
            case 28:
                return UserAgentKt.a((UserAgentConfig) p);
            // Default covers kind 29 and every unlisted value, including negatives, so an
            // out-of-range kind does not fail here but casts its argument to ClientPluginBuilder.
            default:
                return UserAgentKt.c((ClientPluginBuilder) p);
        }
    }

    /**
     * Takes only the kind, because every target is static and needs no instance.
     */
    public MineFragmentDispatcher(int i) {
        this.kind = i;
    }
}
