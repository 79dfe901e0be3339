/*
 * Helpers that read Parcelable extras from Intents and Bundles through the class-typed overloads,
 * plus two helpers for back-invoked callbacks. Each method makes one platform call on its argument
 * and returns the result, mostly as Object or raw ArrayList, so callers must cast it. The
 * class-typed getters and the back-invoked classes exist only from API 33, so callers must check
 * the SDK level before calling any method here.
 */
package app.compat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.hjq.permissions.permission.base.IPermission;
import com.torvevel.printer.bean.PrinterDevices;
import com.torvevel.tplprinter.app.data.bean.DocumentPreviewBean;
import com.torvevel.tplprinter.app.data.response.MaterialTypeInfo;

import java.util.ArrayList;

public abstract class IntentExtras {
    public static Object getPictureUriExtra(Intent intent) {
        return intent.getParcelableExtra("PICTURE_URI", Uri.class);
    }

    public static Object getStreamUriExtra(Intent intent) {
        // The key matches Intent.EXTRA_STREAM, so this reads the Uri that share intents carry; a
        // missing extra yields null.
        return intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
    }

    public static Object getPrinterDevicesExtra(Intent intent) {
        return intent.getParcelableExtra("extra_printer_devices", PrinterDevices.class);
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object callback) {
        // This is a plain cast: null passes through unchanged, and any object that is not an
        // OnBackInvokedCallback throws ClassCastException.
        return (OnBackInvokedCallback) callback;
    }

    public static Object getNextIntentExtra(Intent intent) {
        return intent.getParcelableExtra("next_intent_picture_print_activity", Intent.class);
    }

    public static Object getParcelableExtra(Intent intent, String key) {
        // Passing Parcelable.class accepts any parcelable stored under the key, so the caller must
        // cast the result to the concrete type.
        return intent.getParcelableExtra(key, Parcelable.class);
    }

    public static Object getShareUri(Bundle bundle) {
        return bundle.getParcelable("shareUri", Uri.class);
    }

    public static Object getParcelableFromBundle(Bundle bundle, String key) {
        return bundle.getParcelable(key, Parcelable.class);
    }

    public static ArrayList getRequestPermissions(Bundle bundle) {
        return bundle.getParcelableArrayList("request_permissions", IPermission.class);
    }

    public static ArrayList getParcelableArrayFromBundle(Bundle bundle, String key) {
        return bundle.getParcelableArrayList(key, Parcelable.class);
    }

    public static void registerBackInvokedCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY ranks above PRIORITY_DEFAULT, so this callback is offered back events
        // before default-priority callbacks on the same dispatcher.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static Object getDocumentDataExtra(Intent intent) {
        return intent.getParcelableExtra("document_data", DocumentPreviewBean.class);
    }

    public static Object getMaterialTypeInfo(Bundle bundle) {
        return bundle.getParcelable("type_info", MaterialTypeInfo.class);
    }
}
