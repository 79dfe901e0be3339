/*
 * Owns a single GATT connection to the device at a fixed MAC address, opening it with the callback
 * given to setGattCallback and tearing it down on request. setGattCallback must be called before
 * openPort, which otherwise logs and returns. Each successful connect attempt schedules a
 * 10-second timeout task on the shared thread pool; updateConnectionState and closePort cancel it,
 * and openPort replaces any earlier one. The connected flag is changed only by
 * updateConnectionState and closePort.
 */
package com.torvevel.printer.io.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.RequiresPermission;

import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.common.manager.ThreadPoolManager;
import com.torvevel.tplprinter.ui.xpopup.XPopupTaskRunnable;

/**
 * 默认的BLE连接管理器实现
 * 职责：管理BLE设备的连接和断开
 */
public class DefaultBleConnectionManager implements BleConnectionManager {
    
    public final Context context;
    public final String macAddress;
    public final PackageManager packageManager;
    
    public BluetoothGatt gatt;
    public BluetoothGattCallback gattCallback;
    public boolean connected = false;
    public XPopupTaskRunnable timeoutTask;
    
    public DefaultBleConnectionManager(Context context, String macAddress) {
        // The application context is stored so a short-lived caller context is not retained; the
        // package manager is read from the given context once.
        this.context = context.getApplicationContext();
        this.macAddress = macAddress;
        this.packageManager = context.getPackageManager();
    }
    
    @RequiresPermission(android.Manifest.permission.BLUETOOTH_CONNECT)
    @Override
    public synchronized void openPort() {
        // Each failed precondition only logs and returns, so no timeout is scheduled and the
        // caller is not notified.
        if (gattCallback == null) {
            MsgLogger.e("BLE GATT 回调未设置，无法建立连接");
            return;
        }
        
        // 检查设备是否支持 BLE
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MsgLogger.w("设备不支持 BLE 功能");
            return;
        }
        
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            MsgLogger.w("蓝牙适配器为空或未打开");
            return;
        }
        
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(macAddress);
        if (device == null) {
            MsgLogger.w("根据 MAC 获取到的设备为空:" + macAddress);
            return;
        }
        
        // autoConnect false makes a direct connection attempt, and TRANSPORT_LE forces an LE link.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            MsgLogger.e("连接BLE设备失败: connectGatt返回null, mac=" + macAddress);
            return;
        }

        // 取消之前的超时任务
        if (timeoutTask != null) {
            ThreadPoolManager.getInstance().remove(timeoutTask);
            timeoutTask = null;
        }

        // 创建新的超时任务
        timeoutTask = new XPopupTaskRunnable(23, this);
        ThreadPoolManager.getInstance().schedule(timeoutTask, 10000L);

        MsgLogger.i("连接BLE设备: mac=" + macAddress);
    }
    
    @RequiresPermission(android.Manifest.permission.BLUETOOTH_CONNECT)
    @Override
    public synchronized void closePort() {
        MsgLogger.i("断开BLE设备: mac=" + macAddress);
        // The fields are cleared before disconnecting, so getBluetoothGatt and isConnected already
        // report the closed state; the finally block still closes the handle if disconnect throws.
        BluetoothGatt g = gatt;
        gatt = null;
        connected = false;

        // 取消超时任务
        if (timeoutTask != null) {
            ThreadPoolManager.getInstance().remove(timeoutTask);
            timeoutTask = null;
        }

        if (g != null) {
            try {
                g.disconnect();
            } finally {
                g.close();
            }
        }
    }
    
    @Override
    public void updateConnectionState(boolean connected) {
        // Cancels the pending timeout for either value, so any reported state, connected or not,
        // ends the wait for the connection.
        this.connected = connected;

        // 取消超时任务
        if (timeoutTask != null) {
            ThreadPoolManager.getInstance().remove(timeoutTask);
            timeoutTask = null;
        }
    }
    
    @Override
    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }
    
    @Override
    public boolean isConnected() {
        return connected;
    }
    
    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        this.gattCallback = callback;
    }
}
