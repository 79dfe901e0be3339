/*
 * Outcome listener for setNetwork; failure comes from the 15-second IP timeout.
 */
package com.brinovia.wifi.ble;

import androidx.annotation.Keep;

@Keep
public interface FscNetworkCentralBwCallbacks {
    /**
     * 成功
     */
    void success(String data);

    /**
     * 失败
     */
    void failure();
}
