// Stand-in for the vendor Bluetooth SDK (not served): a device found by a scan.
package com.brinovia.common.bean;

public class FscDevice {
}
