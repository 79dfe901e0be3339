package com.brinovia.wifi.ble;

import org.jetbrains.annotations.NotNull;

/**
 * Control interface for a Wi-Fi module reached over BLE. It covers scanning, connecting and
 * sending AT command lines that end in CR LF. Replies from the module arrive through the
 * callbacks, not as return values.
 */
public interface FscBleCentralBwApi {

    /**
     * Initialize
     */
    void initialize();

    /**
     * Set callback function
     *
     * @param callback callback function, receive response from device
     */
    void setCallbacks(FscBleCentralBwCallbacks callback);

    /**
     * Start scanning the device and scan all surrounding Bluetooth devices.
     */
    void startScan(Long timeout);

    /**
     * Stop scanning
     */
    void stopScan();

    /**
     * Connect to the specified device
     */
    boolean connect(String deviceAddress);

    /**
     * Disconnect from the device
     */
    void disconnect();

    /**
     * Data sending interface
     *
     * @param data data
     */
    boolean send(byte[] data);

    /**
     * Is it connected?
     */
    boolean isConnect();

    /**
     * Is the Bluetooth switch turned on?
     */
    boolean isBtEnabled();

    /**
     * Turn on Bluetooth
     */
    boolean enabled();

    /**
     * Get version
     */
    void getVersion();

    /**
     * Get the version number
     * AT+VER
     */
    void getVer();

    /**
     * Query the IP of the current network module
     * AT+LIP
     */
    void getIp();

    /**
     * Get MAC
     * AT+MAC
     */
    void getMac();

    /**
     * Reset the module
     * AT+RESTORE
     */
    void reset();

    /**
     * Restart
     * AT+REBOOT
     */
    void setReboot();

    /**
     * Set the cloud address
     * AT+BROKER
     */
    void setBroker(String serve);

    /**
     * Set the subscribed/published topic
     * AT+TOPIC
     *
     * @param topic topic
     */
    void setTopic(String topic);

    /**
     * Set the port number of the cloud
     * AT+PORT
     */
    void setPort(String port);

    /**
     * Network management
     * AT+RAP
     */
    void setNetwork(String ssid, String password, FscNetworkCentralBwCallbacks callbacks);

    /**
     * Query whether to assign ip automatically
     * AT+DHCP
     */
    void getDhcp();

    /**
     * Set whether to assign ip automatically
     * AT+DHCP
     */
    void setDhcp(@NotNull boolean onOff);

    /**
     * Set the ip address
     * AT+SIP
     */
    void setIp(@NotNull String ip);

    /**
     * Set subnet mask
     * AT+MASK
     */
    void setMask(String mask);

    /**
     * Set gateway
     * AT+GW
     */
    void setGw(String gw);

    /**
     * Set the domain name server
     * AT+DNS
     */
    void setDns(String dns);

    /**
     * Set the key
     * AT+KEY
     */
    void setKey(String key);

    /**
     * Set certificate
     * AT+CERT
     *
     * @param cert 证书内容
     */
    void setCert(String cert);

    /**
     * The beacon connect to device
     *
     * @param deviceAddress Device address
     * @param password      Password, digits only, at most 6 characters
     */
    boolean connect(String deviceAddress, String password);

    /**
     * In FscBleCentralBwApiImp this stores bin and otaCallbacks, then sends AT+LIP. No other
     * command is sent by this call.
     */
    void startOTA(String bin, FscOtaCentralBwCallbacks otaCallbacks);
}
