// Stand-in for the vendor Bluetooth SDK (not served): a plain RFCOMM client and discovery over Android's Bluetooth API.
package com.brinovia.spp.controler;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.brinovia.common.bean.ConnectType;
import com.brinovia.common.bean.FscDevice;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * One serial-port connection at a time: connect opens it on its own thread, which then reads
 * until the link closes; startScan runs classic discovery and reports each device found.
 */
@SuppressLint("MissingPermission")
public class FscSppCentralApiImp implements FscSppCentralApi {
    private static final String TAG = "FscSppCentralApi";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private static FscSppCentralApiImp instance;

    private final Context context;
    private FscSppCentralCallbacksImp callbacks = new FscSppCentralCallbacksImp();
    private boolean showLog;
    private volatile BluetoothSocket socket;
    private volatile String mac;
    private boolean scanning;

    private FscSppCentralApiImp(Context context) {
        this.context = context;
    }

    public static synchronized FscSppCentralApiImp getInstance(Context context) {
        if (instance == null) {
            instance = new FscSppCentralApiImp(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void initialize() {
        // The adapter is looked up on each call, so there is nothing to prepare.
    }

    @Override
    public void isShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    @Override
    public void setCallbacks(FscSppCentralCallbacksImp callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public boolean isConnected() {
        BluetoothSocket current = socket;
        return current != null && current.isConnected();
    }

    @Override
    public boolean isConnected(String mac) {
        return isConnected() && mac != null && mac.equalsIgnoreCase(this.mac);
    }

    @Override
    public void connect(String mac) {
        if (!isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return;
        }
        new Thread(() -> run(mac), TAG).start();
    }

    private void run(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        adapter.cancelDiscovery();
        try {
            BluetoothSocket current = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket = current;
            mac = address;
            current.connect();
            callbacks.sppPeripheralConnected(device, ConnectType.SPP);
            InputStream input = current.getInputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = input.read(buffer)) >= 0) {
                if (count > 0) {
                    byte[] data = Arrays.copyOf(buffer, count);
                    callbacks.packetReceived(address, new String(data), toHex(data), data);
                }
            }
        } catch (IOException e) {
            log("link closed: " + e.getMessage());
        }
        close();
        callbacks.sppPeripheralDisconnected(address);
    }

    @Override
    public void disconnect(String mac) {
        if (isConnected(mac)) {
            close();
        }
    }

    private void close() {
        BluetoothSocket current = socket;
        socket = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                log("close: " + e.getMessage());
            }
        }
    }

    @Override
    public void send(byte[] data) {
        BluetoothSocket current = socket;
        if (current == null || data == null) {
            return;
        }
        try {
            current.getOutputStream().write(data);
            current.getOutputStream().flush();
            callbacks.sendPacketProgress(mac, 100, data);
        } catch (IOException e) {
            log("send: " + e.getMessage());
            close();
        }
    }

    @Override
    public synchronized void startScan() {
        if (scanning || !isEnabled()) {
            return;
        }
        scanning = true;
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(scanReceiver, filter);
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
        callbacks.startScan();
    }

    @Override
    public synchronized void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        context.unregisterReceiver(scanReceiver);
        callbacks.stopScan();
    }

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                stopScan();
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                callbacks.sppPeripheralFound(new FscDevice(), rssi);
            }
        }
    };

    private static String toHex(byte[] data) {
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    private void log(String msg) {
        if (showLog) {
            Log.i(TAG, msg);
        }
    }
}
