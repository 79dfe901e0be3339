/*
 * Builds a JSON description of the host app and device and returns it as bytes, and separately
 * starts a background thread after raising a global first-init flag. The two static methods share
 * no state here. The only shared write is the flag in GlobalVariable.
 */
package com.brinovia.network.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.o_2;

import com.brinovia.common.utils.FileUtilsKt;
import com.brinovia.common.utils.GlobalVariable;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtil {

    /**
     * Fills a JSON object with fixed platform and SDK fields plus the package name, the app label,
     * the version name, the device brand and model, and the OS release. It then serialises the
     * object with the platform default charset. On a JSON or package lookup error it prints the
     * stack trace and returns an empty array instead of throwing.
     */
    public static byte[] getAppDeviceInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        PackageManager pm = context.getPackageManager();
        try {
            String packageName = FileUtilsKt.getPackageName(context);
            // Flag 0 asks for no extra package data. A NameNotFoundException is caught below.
            PackageInfo appInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int stringId = appInfo.applicationInfo.labelRes;
            String applicationName = context.getResources().getString(stringId);
            String appVersion = appInfo.versionName;
            String deviceName = Build.BRAND + "(" + Build.MODEL + ")";
            String deviceOSVersion = android.os.Build.VERSION.RELEASE;
            jsonObject.put("platform", "Android");
            jsonObject.put("sdk_name", "FeasyBlue");
            jsonObject.put("sdk_version", "3.5.4.4");
            jsonObject.put("bundle_id", packageName);
            jsonObject.put("app_name", applicationName);
            jsonObject.put("app_version", appVersion);
            jsonObject.put("device_model", deviceName);
            jsonObject.put("system_version", deviceOSVersion);
            return jsonObject.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "".getBytes();
    }

    public static void feedback(Context context) {
        // Written before start(), so the new thread is guaranteed to see the flag.
        GlobalVariable.isSDKFirstInit = true;
        new Thread(new o_2(context, 2)).start();
    }
}
