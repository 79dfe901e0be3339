package com.torvevel.printer.io.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * BLE数据处理器接口
 * 职责：处理数据的读写、分片等
 */
public interface BleDataHandler {
    
    /**
     * 写入数据
     * @param data 要写入的数据
     * @param useCommandQueue 是否使用命令队列
     */
    void writeData(byte[] data, boolean useCommandQueue);
    
    /**
     * 处理特征值写入回调
     */
    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    
    /**
     * 处理2A07通知/回读
     */
    void onFlowControlChanged(byte[] value);
    
    /**
     * 根据MTU更新数据包大小
     */
    void updatePacketSizeByMtu(int negotiatedMtu);
    
    /**
     * 设置写入特征值
     */
    void setWriteCharacteristic(BluetoothGattCharacteristic characteristic);
    
    /**
     * 重置状态
     */
    void reset();
}
