// Stand-in for the vendor Bluetooth SDK (not served): a plain GATT client over Android's Bluetooth API.
package com.brinovia.ble.controler;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.brinovia.common.bean.ConnectType;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Connects to one device, turns on the notifications of its first notifying characteristic, asks
 * for a large MTU and then reports the connection. send splits the data into MTU-sized packets and
 * writes them one after another, each after the previous write callback and the send interval.
 */
@SuppressLint("MissingPermission")
public class FscBleCentralApiImp implements FscBleCentralApi {
    private static final String TAG = "FscBleCentralApi";
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static FscBleCentralApiImp instance;

    private FscBleCentralCallbacks callbacks;
    private final Context context;
    private final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });
    private final ArrayDeque<byte[]> packets = new ArrayDeque<>();
    private boolean showLog;
    private volatile BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private int packetSize = 20;
    private long sendInterval;

    private FscBleCentralApiImp(Context context) {
        this.context = context;
    }

    public static synchronized FscBleCentralApiImp getInstance(Context context) {
        if (instance == null) {
            instance = new FscBleCentralApiImp(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void initialize() {
        // The adapter is looked up on each connect, so there is nothing to prepare.
    }

    @Override
    public void isShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    @Override
    public void setCallbacks(FscBleCentralCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean connect(String mac, boolean autoConnect) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return false;
        }
        gatt = adapter.getRemoteDevice(mac).connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
        return gatt != null;
    }

    @Override
    public void disconnect() {
        BluetoothGatt current = gatt;
        gatt = null;
        stopSend();
        if (current != null) {
            current.disconnect();
            current.close();
        }
    }

    @Override
    public void setSendInterval(String mac, long intervalMs) {
        sendInterval = Math.max(0L, intervalMs);
    }

    @Override
    public boolean send(byte[] data) {
        if (gatt == null || writeCharacteristic == null || data == null || data.length == 0) {
            return false;
        }
        synchronized (packets) {
            boolean idle = packets.isEmpty();
            for (int start = 0; start < data.length; start += packetSize) {
                packets.addLast(Arrays.copyOfRange(data, start, Math.min(data.length, start + packetSize)));
            }
            if (idle) {
                writeHead();
            }
        }
        return true;
    }

    @Override
    public void stopSend() {
        synchronized (packets) {
            packets.clear();
        }
    }

    private void writeHead() {
        synchronized (packets) {
            BluetoothGatt current = gatt;
            byte[] packet = packets.peekFirst();
            if (packet == null || current == null) {
                return;
            }
            writeCharacteristic.setValue(packet);
            if (!current.writeCharacteristic(writeCharacteristic)) {
                log("write refused, send stopped");
                packets.clear();
            }
        }
    }

    private void log(String msg) {
        if (showLog) {
            Log.i(TAG, msg);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            log("state " + newState + ", status " + status);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                stopSend();
                writeCharacteristic = null;
                if (callbacks != null) {
                    callbacks.blePeripheralDisconnected(g, g.getDevice().getAddress(), status);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattCharacteristic notify = null;
            BluetoothGattCharacteristic write = null;
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    if (notify == null && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notify = characteristic;
                    }
                    if (write == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        write = characteristic;
                    }
                }
            }
            if (write == null) {
                log("no writable characteristic");
                g.disconnect();
                return;
            }
            writeCharacteristic = write;
            BluetoothGattDescriptor descriptor = notify == null ? null : notify.getDescriptor(CLIENT_CONFIG_UUID);
            if (descriptor != null && g.setCharacteristicNotification(notify, true)) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (g.writeDescriptor(descriptor)) {
                    return;
                }
            }
            requestMtu(g);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            requestMtu(g);
        }

        private void requestMtu(BluetoothGatt g) {
            if (!g.requestMtu(512)) {
                onMtuChanged(g, 23, BluetoothGatt.GATT_FAILURE);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && mtu > 3) {
                packetSize = mtu - 3;
            }
            if (callbacks != null) {
                callbacks.blePeripheralConnected(g, g.getDevice().getAddress(), ConnectType.BLE);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (packets) {
                packets.pollFirst();
                if (!packets.isEmpty()) {
                    sender.schedule(FscBleCentralApiImp.this::writeHead, sendInterval, TimeUnit.MILLISECONDS);
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (callbacks != null) {
                callbacks.packetReceived(g.getDevice().getAddress(), characteristic.getService().getUuid().toString(),
                        characteristic.getUuid().toString(), characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (callbacks != null && status == BluetoothGatt.GATT_SUCCESS) {
                callbacks.readResponse(g.getDevice().getAddress(), characteristic,
                        characteristic.getService().getUuid().toString(), characteristic.getUuid().toString(),
                        characteristic.getValue());
            }
        }
    };
}
