/*
 * Implements a printer port over Bluetooth Low Energy by delegating to a connection manager and a
 * data handler chosen from the device's vendor type. openPort runs local checks before handing off
 * to the connection manager, writes go straight to the data handler, and closePort tears down the
 * handler, the connection and the base state in that order. A BleCallbackAdapter bound to this
 * port is handed to the chosen components.
 */
package com.torvevel.printer.io;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import com.torvevel.printer.PrinterManager;
import com.torvevel.printer.bean.PrinterDevices;
import com.torvevel.printer.constant.VendorType;
import com.torvevel.printer.io.ble.BleCallbackHandler;
import com.torvevel.printer.io.ble.BleConnectionManager;
import com.torvevel.printer.io.ble.BleDataHandler;
import com.torvevel.printer.io.ble.DefaultBleConnectionManager;
import com.torvevel.printer.io.ble.DefaultBleDataHandler;
import com.torvevel.printer.io.ble.FeasyBleConnectionManager;
import com.torvevel.printer.io.ble.FeasyBleDataHandler;

import app.printer.port.BleCallbackAdapter;
import app.printer.port.WriteCallback;

@SuppressLint("MissingPermission")
public class BleBluetoothPort extends PortManager {
    /**
     * Application context taken from the PrinterManager singleton when the port is constructed.
     */
    public final Context appContext = PrinterManager.INSTANCE.getAppContext().getApplicationContext();

    /**
     * 蓝牙Mac地址
     */
    public final String macAddress;

    /**
     * 蓝牙连接管理器，负责处理蓝牙的连接和断开。
     */
    public final BleConnectionManager connectionManager;

    /**
     * 数据处理器，负责发送数据到蓝牙设备及处理返回的数据。
     */
    public final BleDataHandler dataHandler;

    public BleBluetoothPort(PrinterDevices printerDevices) {
        super(printerDevices);
        this.macAddress = printerDevices.getMacAddress();

        BleCallbackAdapter bleCallbackAdapter = new BleCallbackAdapter(this);
        // FEIYITONG devices get the Feasy pair, whose connection manager takes the callback
        // adapter directly and is given its data handler afterwards. Every other vendor, UNKNOWN
        // included, gets the default pair, joined to the adapter through a GATT callback handler.
        if (printerDevices.getVendorType() == VendorType.FEIYITONG) {
            FeasyBleConnectionManager ble = new FeasyBleConnectionManager(appContext, macAddress, bleCallbackAdapter);
            FeasyBleDataHandler handler = new FeasyBleDataHandler(ble, new WriteCallback(this, 0));
            ble.setDataHandler(handler);
            connectionManager = ble;
            dataHandler = handler;
        } else {
            DefaultBleConnectionManager ble = new DefaultBleConnectionManager(appContext, macAddress);
            DefaultBleDataHandler handler = new DefaultBleDataHandler(ble, new WriteCallback(this, 1));
            BleCallbackHandler callbackHandler = new BleCallbackHandler(ble, handler, bleCallbackAdapter);
            ble.setGattCallback(callbackHandler);
            connectionManager = ble;
            dataHandler = handler;
        }
    }

    /**
     * 关闭蓝牙连接
     */
    @Override
    public synchronized void closePort() {
        // Resets the data handler before closing the connection, then lets the base class fire
        // onDisconnect and clear the device and listener; the base call comes last, so later
        // callbacks from this port reach no one.
        dataHandler.reset();
        connectionManager.closePort();
        super.closePort();
    }

    /**
     * 检查蓝牙是否已连接
     *
     * @return 蓝牙连接状态
     */
    @Override
    public boolean isConnect() {
        return connectionManager.isConnected();
    }

    /**
     * 打开蓝牙连接
     */
    @Override
    public void openPort() {
        // 连接中
        callConnecting();
        // Listeners always see onConnecting first; each check below then reports a failure and
        // returns without touching the connection manager: no BLE feature, adapter absent or off,
        // or a MAC string the adapter rejects.
        boolean hasBLE = appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!hasBLE) {
            String exception = "BleBluetoothPort -> " + "设备不支持蓝牙";
            callConnectFailure(exception);
            return;
        }

        BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bAdapter == null || !bAdapter.isEnabled()) {
            String exception = "BleBluetoothPort -> " + "设备蓝牙开关未打开";
            callConnectFailure(exception);
            return;
        }

        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            String exception = "BleBluetoothPort -> " + "不合法的蓝牙Mac地址";
            callConnectFailure(exception);
            return;
        }

        // Reached only when all three checks pass.
        connectionManager.openPort();
    }

    /**
     * 向蓝牙写入数据
     *
     * @param writeBytes 写入数据
     */
    @Override
    public void writeDataImmediately(byte[] writeBytes, boolean quickCommand) {
        // No connection check here; the data handler receives every write together with the
        // quick-command flag.
        dataHandler.writeData(writeBytes, quickCommand);
    }

}
