package com.torvevel.printer.io.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

/**
 * BLE连接管理器接口
 * 职责：管理BLE设备的连接和断开
 */
public interface BleConnectionManager {
    
    /**
     * 打开BLE连接
     */
    void openPort();
    
    /**
     * 关闭BLE连接
     */
    void closePort();
    
    /**
     * 设置连接状态
     */
    void updateConnectionState(boolean connected);
    
    /**
     * 获取BluetoothGatt实例
     */
    BluetoothGatt getBluetoothGatt();
    
    /**
     * 是否已连接
     */
    boolean isConnected();
    
    /**
     * 设置Gatt回调
     */
    void setGattCallback(BluetoothGattCallback callback);
}
