/*
 * Runnable whose type selects one timer action on the shared API: 0 stops scanning, 1 disconnects,
 * 2 reports an OTA failure, 3 ends IP polling and reports a network failure. Any other value
 * disconnects unless an IP was obtained. Each instance is created once as a field of
 * FscBleCentralBwApiImp and posted to its handler.
 */
package com.brinovia.wifi.ble;

import com.brinovia.common.utils.MsgLogger;

public final  class BwTimeoutTask implements Runnable {
    public final int type;
    public final FscBleCentralBwApiImp  apiImp;

    public BwTimeoutTask(FscBleCentralBwApiImp apiImp, int type) {
        this.type = type;
        this.apiImp = apiImp;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                MsgLogger.d("SDK WIFI 停止扫描定时器生效.");
                apiImp.stopScan();
                break;
            }
            case 1: {
                boolean beaconConnect = apiImp.beaconConnect;
                MsgLogger.d("SDK WIFI 断开连接.");
                apiImp.disconnect();
                break;
            }
            case 2: {
                FscOtaCentralBwCallbacks otaCallbacks = apiImp.otaCallbacks;
                if (otaCallbacks != null) {
                    otaCallbacks.onOtaFailure();
                    // Clearing the listener makes the failure report fire at most once, even if
                    // the task runs again.
                    apiImp.otaCallbacks = null;
                }
                break;
            }
            case 3: {
                MsgLogger.d("SDK WIFI 取消获取ip的定时器.");
                // Stops the once-a-second AT+LIP loop before the failure is reported, so no
                // further queries follow it.
                apiImp.mainHandler.removeCallbacks(apiImp.ipPollTask);
                FscNetworkCentralBwCallbacks networkCallbacks = apiImp.networkCallbacks;
                if (networkCallbacks != null) {
                    networkCallbacks.failure();
                    apiImp.networkCallbacks = null;
                }
                break;
            }
            default: {
                if (!apiImp.ipObtained) {
                    apiImp.disconnect();
                }
                break;
            }
        }
    }
}
