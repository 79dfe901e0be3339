/*
 * Listener for OTA stages; the OTA timeout task also calls onOtaFailure.
 */
package com.brinovia.wifi.ble;

public interface FscOtaCentralBwCallbacks {

    void onOtaStartConfig();

    void onOtaSuccess();

    void onOtaFailure();

    void onOtaProgress(String data);

    void onOtaNetworkIsNotConfigured();


}
