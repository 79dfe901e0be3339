// Stand-in for the vendor Bluetooth SDK (not served): the classic (SPP) central API as the app calls it.
package com.brinovia.spp.controler;

import com.brinovia.common.controler.FscApi;

public interface FscSppCentralApi extends FscApi {
    void connect(String mac);

    boolean isConnected();

    boolean isConnected(String mac);

    void disconnect(String mac);

    boolean isEnabled();

    void send(byte[] data);

    void startScan();

    void stopScan();

    void setCallbacks(FscSppCentralCallbacksImp callbacks);
}
