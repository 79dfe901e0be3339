/*
 * Collects device and app details into a private preferences file, counts named API calls in the
 * same file, and starts background HTTP requests for the public IP and an IP-based location.
 * SaveCommonInfo must run first, because it opens the file into the preferences field. SaveApiInfo
 * and UpData then read and write that field, and SaveCommonInfo also calls getNetIp when a network
 * is connected. UpData turns the stored entries into one JSON object and logs it. Each request
 * runs on its own new thread, and its result goes to an AcquisitionCallback that holds this
 * instance.
 */
package com.brinovia.acquisition;

import app.location.AcquisitionCallback;
import app.location.DispatchRunnable;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.brinovia.common.utils.MsgLogger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 信息采集
 */
 public class Acquisition {


     /**
      * Null until SaveCommonInfo runs. The field belongs to each instance, so callers must use the
      * same instance (normally getInstance) for the counters and UpData to see the stored data.
      */
     public SharedPreferences preferences=null;
     public Acquisition() {
     }
     
     
     /**
      * Double-checked locking: the volatile field makes the instance built inside the lock visible
      * to threads that read it without taking the lock.
      */
     public static Acquisition getInstance() {
         if (instance == null) {
             synchronized (Acquisition.class) {
                 if (instance == null) {
                     instance = new Acquisition();
                 }
             }
         }
         return instance;
     }
     public volatile static Acquisition instance = null;
    

     /**
      * Starts one new thread per call and returns at once; DispatchRunnable receives the URL and
      * the callback with type 0.
      */
     public void HttpURLConnectionRequst(String url, RequstCallBack callBack){
         Thread thread = new Thread(new DispatchRunnable(0,url,callBack));
         thread.start();
     }

     /**
      * Counts calls per API name as an int stored under that name; for example, the first call
      * stores 1 and a third call stores 3. Does nothing until SaveCommonInfo has set the
      * preferences, and any error is dropped.
      */
     public void SaveApiInfo(String apiname){
         try {
             if(preferences != null) {
                 SharedPreferences.Editor data = preferences.edit();
                 int time = preferences.getInt(apiname, 0);
                 if (time == 0) {
                     data.putInt(apiname, 1);
                 } else {
                     data.putInt(apiname, time + 1);
                 }
                 // commit writes synchronously, so the new count is stored before this method
                 // returns.
                 data.commit();
             }
         }catch (Exception e){}
     }
     
     /**
      * Overwrites every common field on each call, and a null or empty value is stored as an empty
      * string, so no stale value from an earlier call survives. Nothing is written until the
      * single commit at the end, so an exception in any getter drops the whole batch.
      */
     public void SaveCommonInfo(Context context){
         try {
             preferences = context.getSharedPreferences("sdk_useInfo", Context.MODE_PRIVATE);
             SharedPreferences.Editor data = preferences.edit();
             String pkgname = getCurrentPkgName(context);
             String appname=getAppName(context);
             String manufacturer= getManufacturer();
             String model = getModel();
             String androidID=getAndroidID(context);
             String systemVersion = getSDKVersionName();
             String sdkversion = "3.4.4";
             // Milliseconds since the epoch, stored as text.
             String currentTime=String.valueOf(System.currentTimeMillis());
             String serials= getSERIAL();

             if (TextUtils.isEmpty(pkgname)) {
                 data.putString("currentPkgName", "");
             } else {
                 data.putString("currentPkgName", pkgname);
             }
             if (TextUtils.isEmpty(appname)) {
                 data.putString("appName", "");
             } else {
                 data.putString("appName", appname);
             }
             if (TextUtils.isEmpty(manufacturer)) {
                 data.putString("manufacturer","");
             } else {
                 data.putString("manufacturer",manufacturer);
             }
             if (TextUtils.isEmpty(model)) {
                 data.putString("model", "");
             } else {
                 data.putString("model", model);
             }
             if (TextUtils.isEmpty(androidID)) {
                 data.putString("androidID", "");
             } else {
                 data.putString("androidID", androidID);
             }
             if (TextUtils.isEmpty(systemVersion)) {
                 data.putString("systemVersionName", "");
             } else {
                 data.putString("systemVersionName", systemVersion);
             }
             if (TextUtils.isEmpty(sdkversion)) {
                 data.putString("sdkVerName", "");
             } else {
                 data.putString("sdkVerName", sdkversion);
             }
             if (TextUtils.isEmpty(currentTime)) {
                 data.putString("currentTime", "");
             } else {
                 data.putString("currentTime", currentTime);
             }
             if (TextUtils.isEmpty(serials)) {
                 data.putString("serial", "");
             } else {
                 data.putString("serial", serials);
             }
             // The uuid is built only when serial, Android ID and manufacturer are all non-empty.
             // The high 64 bits come from the hash of Android ID plus manufacturer, the low bits
             // from the serial's hash, and each int is sign-extended. For example, ID "a",
             // manufacturer "b" and serial "c" give hashes 3105 and 99, so the uuid is
             // 00000000-0000-0c21-0000-000000000063.
             if (!TextUtils.isEmpty(serials)&&!TextUtils.isEmpty(androidID)&&!TextUtils.isEmpty(manufacturer)) {
                 data.putString("uuid", new UUID((androidID + manufacturer).hashCode(), serials.hashCode()).toString());
             } else {
                 data.putString("uuid", "");
             }
             data.commit();
             // The IP request starts only after the commit, and only when some network reports
             // CONNECTED.
             boolean isnet = checkNetworkAvailable(context);
             if(isnet){
                 getNetIp();
             }

         }catch (Exception e){}
     }

     /**
      * Needs SaveCommonInfo first; otherwise preferences is null and the resulting exception is
      * silently dropped. Known field keys are copied into the JSON as stored. The city, adcode,
      * province and rectangle keys are read here but are not written anywhere in this class.
      */
     public void UpData(){
         try {
             JSONObject metadata = new JSONObject();
             Map<String, Object> map22888 = new HashMap<>();

             Map<String, ?> map = preferences.getAll();
             for (String key : map.keySet()) {
                 // 根据每个 value 设置 JSONObject 的 key-value
                 if(key.equals("currentPkgName")){
                     metadata.put("currentPkgName",map.get("currentPkgName"));
                 }else if(key.equals("city")){
                     metadata.put("city",map.get("city"));
                 }else if(key.equals("adcode")){
                     metadata.put("adcode",map.get("adcode"));
                 }else if(key.equals("appName")){
                     metadata.put("appName",map.get("appName"));
                 }else if(key.equals("sdkVerName")) {
                     metadata.put("sdkVerName",map.get("sdkVerName"));
                 }else if(key.equals("systemVersionName")){
                     metadata.put("systemVersionName",map.get("systemVersionName"));
                 }else if(key.equals("uuid") ){
                     metadata.put("uuid",map.get("uuid"));
                 }else if(key.equals("manufacturer")){
                     metadata.put("manufacturer",map.get("manufacturer"));
                 }else if(key.equals("currentTime") ){
                     metadata.put("currentTime",map.get("currentTime"));
                 }else if(key.equals("province")){
                     metadata.put("province",map.get("province"));
                 }else if(key.equals("serial") ){
                     metadata.put("serial",map.get("serial"));
                 }else if(key.equals("model") ) {
                     metadata.put("model",map.get("model"));
                 }else if(key.equals("rectangle")) {
                     metadata.put("rectangle",map.get("rectangle"));
                 }else if(key.equals("androidID") ){
                     metadata.put("androidID",map.get("androidID"));
                 }else{
                     // Every other key is taken as an API counter from SaveApiInfo, so it must
                     // hold an int. A value of any other type makes the cast throw, and the catch
                     // then ends the whole method.
                     map22888.put(key,(Integer) map.get(key));
                 }
                 MsgLogger.e("vvv",key+"=== "+map.get(key));
             }

             metadata.putOpt("mapApi", map22888);

             // Only logs the JSON; nothing in this method sends it anywhere.
             MsgLogger.e("vv", "====上传数据==="+metadata.toString());


         }catch (Exception e){

         }

     }

     /**
      * Returns true as soon as any network reports CONNECTED. Returns false when the service is
      * unavailable or no network is connected.
      */
     public boolean checkNetworkAvailable(Context context) {
         ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

         if (connectivity == null) {
             return false;
         }
         else {
             NetworkInfo[] info = connectivity.getAllNetworkInfo();
             if (info != null) {
                 for (int i = 0; i < info.length; i++) {
                     if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                         return true;
                     }
                 }
             }
         }
         return false;
     }

     /**
      * Falls back to "0.0.0" when the package is unknown or the lookup yields null, but it can
      * still return a null versionName.
      */
     public String getAppVersionName(Context context, String packageName) {
         try {
             PackageInfo packageInfo = context.getPackageManager()
                     .getPackageInfo(packageName, 0);
             if(packageInfo == null){
                 return "0.0.0";
             }
             return packageInfo.versionName;
         } catch (PackageManager.NameNotFoundException e) {
             e.printStackTrace();
             return "0.0.0";
         }
     }

     public String getAndroidID(Context context){
         String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
         // One fixed ID value is reported as empty, the same as null, which in turn leaves the
         // uuid empty.
         if ("9774d56d682e549c".equals(androidID)) {
             return "";
         } else {
             if (androidID == null) {
                 return "";
             } else {
                 return androidID;
             }
         }
     }

    public String getAppName(Context c) {
        String appname = "";
        try {
            PackageInfo pinfo = c.getPackageManager().getPackageInfo(c.getPackageName(),0);
            // labelRes is 0 when the label is not a resource; getString then throws, and the name
            // falls back to an empty string.
            int lableid = pinfo.applicationInfo.labelRes;
            appname = c.getResources().getString(lableid);
        } catch (Throwable e) {
            e.printStackTrace();
            appname = "";
        }
        MsgLogger.e("ff", "getAppName = " + appname);
        return appname;

    }

    /**
     * Returns the process name of the first foreground-importance process whose hidden
     * processState field reads 2, or null if none does. If the reflective field lookup failed,
     * every read throws and is caught, so no process matches and the result is null.
     */
    public String getCurrentPkgName(Context c) {
        String pkgname = null;
        Field processStateF = null;
        try {
            processStateF = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = manager.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo processInfo = null;
        int i;
        for (i = 0; i < runningAppProcessInfos.size(); i++) {
            processInfo = runningAppProcessInfos.get(i);
            if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                Integer processState = null;
                try {
                    processState = processStateF.getInt(processInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(processState != null && processState == 2){
                    break;
                }
            }
        }
        // 没有找到前台进程
        if (i >= runningAppProcessInfos.size()) {
            // The loop ends early only on a match, so reaching the end means the last process
            // examined must not be returned.
            processInfo = null;
        }
        if(processInfo == null){
        }else{
            pkgname = processInfo.processName;
        }
        MsgLogger.e("ff","pkgname = "+pkgname);

        return pkgname;
    }

    // 获取接入的ip地址
    public void getNetIp() {
        // The callback gets type 0 here; getLocation uses type 1 for the location reply.
        HttpURLConnectionRequst("https://httpbin.org/ip", new AcquisitionCallback(this, 0));
    }

    public String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Strips all whitespace, not just the ends: " Model X 1 " becomes "ModelX1".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Any exception while reading the serial yields an empty string, which also leaves the uuid
     * empty.
     */
    public String getSERIAL(){
        try{
            return Build.SERIAL;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }

    /**
     * The IP is appended to the query without encoding, and the reply goes to an
     * AcquisitionCallback with type 1.
     */
    public void getLocation(String ip){
        String url="https://restapi.amap.com/v3/ip?ip="+ip+"&output=json&key=YOUR_AMAP_KEY";
        HttpURLConnectionRequst(url, new AcquisitionCallback(this, 1));

    }

 }
