/*
 * Implements the config contract as a process-wide singleton whose context, callback and task are
 * static. getStateResult reads the current Wi-Fi connection into a StateBwResult, which
 * startConfig then uses. In mode 2, startConfig turns the SSID, BSSID and password into byte
 * arrays and runs them in a new EsptouchResultHandler, cancelling any earlier one. stopConfig
 * cancels that same task, using the mode stored by the last startConfig.
 */
package com.brinovia.wifi.simple;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.brinovia.esptouch.IEsptouchTask;
import com.brinovia.esptouch.util.ByteUtil;
import com.brinovia.esptouch.util.TouchNetUtil;
import com.brinovia.wifi.bean.StateBwResult;
import com.brinovia.wifi.utils.BwNetUtils;

import esptouch.EsptouchResultHandler;

public class ConfigNetworkBwApiImp implements ConfigNetworkBwApi{
    public static Context appContext;
    public static ConfigNetworkBwApiImp instance;
    public StateBwResult stateResult;
    public int mode;

    public static ConfigNetworkBwCallback callback;


    public static EsptouchResultHandler connectTask;

    /**
     * Stores the given context on every call, even when the instance already exists;
     * getStateResult needs it, so this overload must have run before state is read.
     */
    public static ConfigNetworkBwApiImp getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new ConfigNetworkBwApiImp();
        }
        return instance;
    }
    public static ConfigNetworkBwApiImp getInstance() {
        if (instance == null) {
            instance = new ConfigNetworkBwApiImp();
        }
        return instance;
    }


    @Override
    public StateBwResult getStateResult() {
        // Returns null when Wi-Fi is not connected, so a caller must check the result before
        // passing it to startConfig.
        Context applicationContext = appContext.getApplicationContext();
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);

        if(!BwNetUtils.INSTANCE.isWifiConnected(wifiManager)) {
            return null;
        }
        StateBwResult result = new StateBwResult();

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        result.wifiConnected = false;

        String ssid = BwNetUtils.INSTANCE.getSsidString(wifiInfo);

        int ipValue = wifiInfo.getIpAddress();
        // getIpAddress gives 0 when there is no IPv4 address; result.address is still null at this
        // point, so the IPv6 lookup is taken.
        if (ipValue != 0){
            result.address = BwNetUtils.INSTANCE.getAddress(ipValue);
        }else {
           if(result.address == null){
               result.address = BwNetUtils.INSTANCE.getIPv6Address();
           }else {
               result.address = BwNetUtils.INSTANCE.getIPv4Address();
           }
        }

        result.wifiConnected = true;
        result.message = "";
        result.is5G = BwNetUtils.INSTANCE.is5G(wifiInfo.getFrequency());
        result.ssid = ssid;
        // Raw SSID bytes are preferred, with the SSID string's default-charset bytes as the
        // fallback.
        result.ssidBytes = BwNetUtils.INSTANCE.getRawSsidBytesOrElse(wifiInfo, ssid.getBytes());
        result.bssid = wifiInfo.getBSSID();
        return result;
    }

    @Override
    public void setCallback(ConfigNetworkBwCallback callback) {
        // The callback is static, so every instance and caller shares the last one set.
        ConfigNetworkBwApiImp.callback = callback;
    }

    @Override
    public void startConfig(int mode, StateBwResult stateResult, String password) {
        this.stateResult = stateResult;
        this.mode = mode;
        switch (mode) {
            case 2:
                byte[] ssid = ByteUtil.getBytesByString(stateResult.ssid);
                byte[] pass = ByteUtil.getBytesByString(password);
                byte[] bssid = TouchNetUtil.parseBssid2bytes(this.stateResult.bssid);
                byte[] ownerOnly = "1".getBytes();
                // The handler receives the arrays in the order ssid, bssid, password, ownerOnly,
                // reservedData.
                byte[] reservedData = {1};

                // Only one task runs at a time: the previous one is cancelled and its inner task
                // interrupted before a new handler starts.
                if (connectTask != null) {
                    connectTask.cancel(true);
                    IEsptouchTask iEsptouchTask = connectTask.esptouchTask;
                    if(iEsptouchTask != null) {
                        iEsptouchTask.interrupt();
                    }
                }
                connectTask = new EsptouchResultHandler();
                connectTask.execute(new byte[][]{ssid, bssid, pass, ownerOnly, reservedData});
                break;
            default:
                break;
        }
    }

    @Override
    public void stopConfig() {
        // Uses the mode saved by startConfig; before any startConfig, mode is 0 and nothing is
        // stopped.
        switch (mode) {
            case 2:
                if (connectTask != null) {
                   connectTask.cancel(true);
                    IEsptouchTask iEsptouchTask = connectTask.esptouchTask;
                    if(iEsptouchTask != null) {
                        iEsptouchTask.interrupt();
                    }
                }
                break;
            default:
                break;
        }
    }

}
