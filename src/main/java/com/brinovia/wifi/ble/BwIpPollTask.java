/*
 * Runnable for IP handling. Type 0 sends an AT+LIP query and reposts itself every second until it
 * is removed from the handler. Any other type disconnects if no IP address has been recorded.
 */
package com.brinovia.wifi.ble;

import com.brinovia.common.utils.MsgLogger;

public  final class BwIpPollTask implements Runnable {
    public final int type;
    public final FscBleCentralBwApiImp apiImp;

    public BwIpPollTask(FscBleCentralBwApiImp apiImp, int type) {
        this.type = type;
        this.apiImp = apiImp;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                MsgLogger.d("SDK WIFI run: 获取ip.");
                apiImp.getIp();
                // Reposting this exact instance is what lets removeCallbacks(ipPollTask) stop the
                // loop.
                apiImp.mainHandler.postDelayed(this, 1000L);
                break;
            }
            default: {
                if (apiImp.ipAddress == null) {
                    apiImp.disconnect();
                }
                break;
            }
        }
    }
}
