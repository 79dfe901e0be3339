// Stand-in for the vendor Bluetooth SDK (not served): the transport of a connection.
package com.brinovia.common.bean;

public enum ConnectType {
    BLE,
    SPP
}
