/*
 * Receives results from the scanner that FscBleCentralApiImp starts and forwards each device to
 * the owner's callbacks. Batch results and failures reach only the superclass, so with the owner's
 * zero report delay, onScanResult is the path that reports devices.
 */
package com.brinovia.wifi.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.brinovia.wifi.bean.BluetoothDeviceWrapper;
import com.brinovia.wifi.bean.FeasyBeacon;
import com.brinovia.wifi.utils.Utils;

import java.util.List;

public class ScanResultCallback extends ScanCallback {
    public final FscBleCentralApiImp owner;

    public ScanResultCallback(FscBleCentralApiImp owner) {
        this.owner = owner;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        final BluetoothDevice mDevice = result.getDevice();
        final int rssi = result.getRssi();
        final byte[] scanRecord = result.getScanRecord().getBytes();
        BluetoothDeviceWrapper scanDevice = new BluetoothDeviceWrapper(mDevice, rssi);
        try {
            FeasyBeacon fscBeacons = Utils.getBeacon(scanRecord);
            if (null != fscBeacons){
                scanDevice.setBeacon(fscBeacons);
            }
            scanDevice.setLocationName(Utils.getLocationName(scanRecord));
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs in finally, so a device is still reported when beacon or name parsing throws;
            // owner.callbacks must already be set.
            owner.callbacks.blePeripheralFound(scanDevice,rssi,scanRecord);
        }
    }
}
