/*
 * Receives the outcome of network configuration: a result string or a failure reason code.
 */
package com.brinovia.wifi.simple;

public interface ConfigNetworkBwCallback {
    void success(String result);

    void failure(int reason);
}
