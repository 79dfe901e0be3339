/*
 * Starts and stops Wi-Fi provisioning and reports the phone's current Wi-Fi state through one
 * shared singleton. getStateResult reads the connected network from WifiManager. In mode 2,
 * startConfig turns that state plus a password into byte arrays and runs them through a
 * ConfigNetworkTask. The task builds a DefaultProvisionTask off the main thread, and onPostExecute
 * reports a host address or a numeric failure code to the static callback. callback, currentTask
 * and appContext are static, so getInstance(Context) and setCallback must come before starting.
 */
package com.brinovia.wifi.simple;

import provision.touch.task.DefaultProvisionTask;
import provision.touch.task.ProvisionResult;
import provision.touch.task.ProvisionTask;
import provision.touch.task.util.ByteUtils;
import provision.touch.task.util.NetAddressUtils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.brinovia.wifi.bean.StateResult;
import com.brinovia.wifi.utils.NetUtils;

import java.util.List;

public class ConfigNetworkApiImp implements ConfigNetworkApi {

    /**
     * Every task's onPostExecute reads this; while it is null, finished results are dropped.
     */
    public static ConfigNetworkCallback callback;
    /**
     * Tracks the most recently started task, so a new start or stopConfig can stop it.
     */
    public static ConfigNetworkTask currentTask;
    public static ConfigNetworkApiImp instance;

    public static Context appContext;

    public StateResult stateResult;

    public int mode;

    /**
     * Stores the context on every call, even when the singleton already exists, so the latest
     * caller's context is the one used.
     */
    public static ConfigNetworkApiImp getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new ConfigNetworkApiImp();
        }
        return instance;
    }

    public static ConfigNetworkApiImp getInstance() {
        if (instance == null) {
            instance = new ConfigNetworkApiImp();
        }
        return instance;
    }

    @Override
    public void startConfig(int mode, StateResult stateResult, String pswd) {

        this.stateResult = stateResult;
        this.mode = mode;

        // only mode 2 is handled here; modes 0 and 1 do nothing
        if (mode == 2) {
            byte[] ssid = ByteUtils.getBytes(stateResult.ssid);
            byte[] pswdBytes = ByteUtils.getBytes(pswd);
            // Positional order matters: doInBackground reads ssid at 0, bssid at 1, password at 2
            // and the broadcast flag at 4.
            byte[] bssid = NetAddressUtils.parseBssid(this.stateResult.bssid);
            byte[] broadcastBytes = "1".getBytes();
            byte[] broadcastFlag = new byte[]{0x01};

            // The previous task is stopped before a new one replaces it, so two provisioning
            // sessions do not run side by side.
            if (currentTask != null) {
                currentTask.stop();
            }
            currentTask = new ConfigNetworkTask();
            currentTask.execute(ssid, bssid, pswdBytes, broadcastBytes, broadcastFlag);
        }
    }

    @Override
    public StateResult getStateResult() {

        WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // When Wi-Fi is not connected, callers get null rather than a result marked disconnected.
        boolean isWifiConnected = NetUtils.INSTANCE.isWifiConnected(wifiManager);
        if (!isWifiConnected) {
            return null;
        }

        StateResult stateResult = new StateResult();
        stateResult.wifiConnected = false;

        WifiInfo info = wifiManager.getConnectionInfo();

        String ssid = NetUtils.INSTANCE.getSsidString(info);

        String address;
        int ipValue = info.getIpAddress();

        // getIpAddress yields 0 when no IPv4 address is assigned, so the address is then looked up
        // through NetUtils instead.
        if (ipValue != 0) {
            address = NetUtils.INSTANCE.getAddress(info.getIpAddress());
        } else {
            if (stateResult.address == null) {
                address = NetUtils.INSTANCE.getIPv6Address();
            } else {
                address = NetUtils.INSTANCE.getIPv4Address();
            }
        }
        stateResult.address = address;

        stateResult.wifiConnected = true;
        stateResult.message = "";

        stateResult.is5G = NetUtils.INSTANCE.is5G(info.getFrequency());
        stateResult.ssid = ssid;
        // Prefers the raw SSID bytes from WifiInfo and falls back to the bytes of the decoded SSID
        // string.
        stateResult.ssidBytes = NetUtils.INSTANCE.getRawSsidBytesOrElse(info, ssid.getBytes());
        stateResult.bssid = info.getBSSID();
        return stateResult;
    }

    @Override
    public void setCallback(ConfigNetworkCallback callback) {
        ConfigNetworkApiImp.callback = callback;
    }

    @Override
    public void stopConfig() {
        if (mode == 2) {
            if (currentTask != null) {
                currentTask.stop();
            }
        }
    }

    public static class ConfigNetworkTask extends AsyncTask<byte[], ProvisionResult, List<ProvisionResult>> {
        public final Object lock = new Object();

        public ProvisionTask session;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<ProvisionResult> doInBackground(byte[]... params) {
            synchronized (lock) {
                // session is assigned only here, so a stop before this point can cancel the
                // AsyncTask but has no session to interrupt.
                session = new DefaultProvisionTask(params[0], params[1], params[2], appContext);
                byte[] broadcast = params[4];
                session.setBroadcast(broadcast[0] == 1);
                // Each intermediate result goes through publishProgress, which delivers it to
                // onProgressUpdate on the main thread.
                session.setResultListener(result -> publish(this, result));
            }
            // 执行配网过程
            return session.executeForResults(1);
        }

        public void stop() {
            // Once the task is cancelled, AsyncTask runs onCancelled instead of onPostExecute, so
            // a stopped task never reaches the callback. Interrupting the session then asks the
            // running provisioning to end.
            cancel(true);
            if (session != null) {
                session.interrupt();
            }
        }

        @Override
        public void onProgressUpdate(ProvisionResult... values) {
            super.onProgressUpdate(values);
        }

        public static void publish(ConfigNetworkTask task, ProvisionResult result) {
            task.publishProgress(result);
        }

        @Override
        public void onPostExecute(List<ProvisionResult> result) {
            super.onPostExecute(result);

            if (callback == null) {
                return;
            }

            // Cleared before reporting, so a later stopConfig does not act on a task that has
            // already finished.
            currentTask = null;
            if (result == null) {
                // 配网过程失败
                callback.failure(4);
                return;
            }

            // Only the first result is inspected, matching the single result requested from
            // executeForResults.
            ProvisionResult firstResult = result.get(0);

            // 是否被中断
            if (firstResult.isCancelled()) {
                // An interrupted session ends silently, with no success or failure callback.
                return;
            }

            if (!firstResult.isSuccess()) {
                callback.failure(5);
                return;
            }

            // Hands the callback the first result's address as a host-address string.
            callback.success(result.get(0).getInetAddress().getHostAddress());
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }
}
