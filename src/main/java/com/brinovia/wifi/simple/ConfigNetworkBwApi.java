/*
 * Contract for reading the phone's current Wi-Fi state and starting or stopping network
 * configuration by mode.
 */
package com.brinovia.wifi.simple;

import com.brinovia.wifi.bean.StateBwResult;

public interface ConfigNetworkBwApi {
    StateBwResult getStateResult();

    void setCallback(ConfigNetworkBwCallback callback);

    void startConfig(int mode,StateBwResult stateResult,String password);

    void stopConfig();
}
