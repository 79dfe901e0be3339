// Stand-in for the vendor Bluetooth SDK (not served): the BLE central API as the app calls it.
package com.brinovia.ble.controler;

import com.brinovia.common.controler.FscApi;

public interface FscBleCentralApi extends FscApi {
    void setCallbacks(FscBleCentralCallbacks callbacks);

    boolean connect(String mac, boolean autoConnect);

    void disconnect();

    /**
     * The pause between two packets of one send.
     */
    void setSendInterval(String mac, long intervalMs);

    boolean send(byte[] data);

    void stopSend();
}
