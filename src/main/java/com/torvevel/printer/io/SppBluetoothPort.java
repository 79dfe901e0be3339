/*
 * Connects to a Bluetooth printer by MAC address over an insecure RFCOMM socket and tears the link
 * down again. openPort checks the adapter, the permission and whether Bluetooth is on, claims the
 * connecting flag under lock, and makes sure the device is bonded through pairDevice. It then
 * creates the socket and hands the port to two SppConnectTask threads. The connecting, connected
 * and aborted flags are shared between openPort, pairDevice, closeConnection and those threads,
 * and closeConnection raises aborted so that a pairing wait in progress stops. Writes go straight
 * to the inherited output stream, and a failed write is reported as a disconnect.
 */
package com.torvevel.printer.io;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.torvevel.printer.PrinterManager;
import com.torvevel.printer.bean.PrinterDevices;
import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.printer.utils.TPLSdkUtils;

import java.io.IOException;
import java.util.UUID;

import app.printer.port.BondStateReceiver;
import app.printer.port.PortReaderThread;
import app.printer.port.SppConnectTask;

public class SppBluetoothPort extends PortManager {
    public BluetoothAdapter adapter = null;
    /**
     * Service UUID passed to createInsecureRfcommSocketToServiceRecord in openPort, built by
     * TPLSdkUtils from the short id.
     */
    public static final UUID sppUuid = TPLSdkUtils.getBleUUID("1101");

    public BluetoothSocket socket;
    public final String macAddress;
    /**
     * Read by isConnect and by the guard in openPort; closeConnection and a failed write clear it.
     */
    public boolean connected = false;
    public Thread readThread;
    public Thread monitorThread;
    /**
     * Volatile so a thread waiting in pairDevice sees aborted raised by closeConnection on another
     * thread, and the connecting flag changes are seen across threads.
     */
    public volatile boolean connecting = false;
    public volatile boolean aborted = false;
    /**
     * Guards the check-and-set of connecting in openPort, so two overlapping calls cannot both
     * start a connection; pairDevice uses its own local lock, not this one.
     */
    public final Object lock = new Object();

    public final byte[] buffer = new byte[1024];
    public PortReaderThread reader;
    public int mark = -1;

    /**
     * Constructor for the port.
     *
     * @param printerDevices the printer device whose mac address is used
     */
    public SppBluetoothPort(PrinterDevices printerDevices) {
        super(printerDevices);
        macAddress = printerDevices.getMacAddress();
    }

    /**
     * Close the currently open connection on the socket.
     *
     * @throws IOException
     */
    public final synchronized void closeConnection() throws IOException {
        if (adapter != null) {
            adapter = null;
        }
        // aborted is raised first so the pairDevice wait loop, which re-checks it at least every
        // 300 ms, leaves and reports the connection as cancelled.
        aborted = true;
        connecting = false;
        try {
            // Each interrupt sits in its own try so a failure on one thread does not stop the rest
            // of the teardown.
            if (readThread != null) {
                readThread.interrupt();
            }
        } catch (Exception e) {
        }
        try {
            if (monitorThread != null) {
                monitorThread.interrupt();
            }
        } catch (Exception e) {
        }

        if (reader != null) {
            // The running flag is cleared before the interrupt, and the reader is interrupted only
            // if it is not already; the field is then dropped so a later open starts fresh.
            reader.running = false;
            if (!reader.isInterrupted()) {
                reader.interrupt();
            }
            reader = null;
        }
        connected = false;

        // Close the streams and socket
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }

        if (outputStream != null) {
            outputStream.close();
            outputStream = null;
        }

        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * 校验蓝牙是否配对
     */
    public final boolean pairDevice(BluetoothDevice device) {
        if (device == null) {
            callConnectFailure("[配对] 设备为空");
            return false;
        }
        // 如果可能已经是配对状态，直接返回成功
        int bond = device.getBondState();
        if (bond == BluetoothDevice.BOND_BONDED) {
            MsgLogger.i("[配对] 设备配对过");
            return true;
        }

        // A local lock, distinct from the field of the same name, passed to the receiver together
        // with two one-element arrays; they are arrays so the receiver can write paired and result
        // back into this method.
        final Object lock = new Object();
        final boolean[] paired = new boolean[] { false };
        final boolean[] result = new boolean[] { false };
        Context context = PrinterManager.INSTANCE.getAppContext();
        BondStateReceiver receiver = new BondStateReceiver(this, lock, paired, result);

        try {
            // A failed registration is only logged; the wait below then depends on aborted or the
            // bond state.
            context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        } catch (Exception e) {
            MsgLogger.e("SppBluetoothPort 注册配对广播失败 >>> " + e.getMessage());
        }

        try {
            boolean ok = false;
            if (bond == BluetoothDevice.BOND_NONE) {
                try {
                    MsgLogger.i("[配对] 开始配对绑定");
                    ok = device.createBond();
                } catch (Exception costException) {
                    MsgLogger.e("SppBluetoothPort 创建配对 error >>> " + costException.getMessage());
                }
                if (!ok) {
                    callConnectFailure("[配对] 无法发起蓝牙配对");
                    return false;
                }
            }
            // 等待配对结果
            while (!aborted) {
                synchronized (lock) {
                    if (paired[0])
                        break;
                    try {
                        lock.wait(300L);
                    } catch (InterruptedException e) {
                        // 被中断 -> 置中断状态并返回失败
                        Thread.currentThread().interrupt();
                        callConnectFailure("[配对] 配对过程被中断");
                        return false;
                    }
                }
            }
            // The bond state is read again first, so a device that did bond is accepted even if
            // the loop ended through aborted.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                MsgLogger.i("[配对] 已绑定");
                return true;
            }
            if (paired[0]) {
                if (!result[0]) {
                    callConnectFailure("[配对] 蓝牙配对已取消或失败");
                }
                return result[0];
            }
            if (aborted) {
                callConnectFailure("[配对] 蓝牙连接已取消");
            } else {
                callConnectFailure("[配对] 蓝牙配对超时");
            }
            return false;
        } finally {
            // Runs on every return from the try block, including the early ones, so the receiver
            // is unregistered each time; errors from unregistering are ignored.
            MsgLogger.i("[配对] 结束");
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ig) {
            }
        }
    }

    @Override
    public void writeDataImmediately(final byte[] data, boolean continueOnError) {
        // A missing socket or stream, or null or empty data, returns silently without any
        // callback.
        if (socket == null || outputStream == null)
            return; // 未初始化
        if (data == null || data.length <= 0)
            return; // 空数据
        try {
            MsgLogger.d("SppBluetoothPort start writeData >>>>>>>>>>>>>>>>>>>>>>>");
            outputStream.write(data, 0, data.length);
            outputStream.flush();
            MsgLogger.d("SppBluetoothPort writeData end >>>>>>>>>>>>>>>>>>>>>>>");
        } catch (Exception e) {
            MsgLogger.e("Exception occur while sending data immediately: >>>>>>>>>>>" + e.getMessage());
            // Any write failure marks the port disconnected and reports it through callDisconnect
            // instead of throwing.
            connected = false;
            callDisconnect();
        }
    }

    @Override
    public void closePort() {
        // The base class close runs first, then closeConnection.
        super.closePort();
        try {
            closeConnection();
            MsgLogger.i("SppBluetoothPort Close port >>>>>>>>>>>");
        } catch (IOException e) {
            MsgLogger.e("SppBluetoothPort Close port error >>>>>>>>>>>" + e.getMessage());
        }
    }

    /**
     * 检查是否有必要的蓝牙权限
     *
     * @param context Context
     * @return 是否有权限
     */
    public boolean hasRequiredBluetoothPermission(Context context) {
        int sdkVer = Build.VERSION.SDK_INT;
        // API 31 is Android 12, where BLUETOOTH_CONNECT is the runtime permission for connecting;
        // older versions check fine location instead.
        if (sdkVer >= 31) { // Android 12+
            return ContextCompat.checkSelfPermission(context,
                    android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(
                    context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public boolean isConnect() {
        return connected;
    }

    /**
     * Open the port by creating a bluetooth socket connection to the provided address.
     */

    @Override
    @SuppressLint("MissingPermission")
    public void openPort() {
        BluetoothAdapter header = BluetoothAdapter.getDefaultAdapter();
        // A missing adapter throws; a missing permission or disabled Bluetooth is reported through
        // callConnectFailure instead.
        if (header == null) {
            throw new RuntimeException("The device does not support Bluetooth");
        }
        if (!hasRequiredBluetoothPermission(PrinterManager.INSTANCE.getAppContext())) {
            callConnectFailure("Bluetooth permission not granted");
            return;
        }
        if (!header.isEnabled()) {
            MsgLogger.e("SppBluetoothPort is not open >>>>>>>>>>>>>>");
            callConnectFailure("bluetooth is not open");
            return;
        }
        try {
            MsgLogger.e("SppBluetoothPort is try start connect printer");
            synchronized (lock) {
                // A second call while a connect is in progress or the port is connected returns
                // without any callback.
                if (connecting || connected) {
                    MsgLogger.i("SppBluetoothPort connect in progress or already connected");
                    return;
                }
                callConnecting();
                adapter = header;
                aborted = false;
                connecting = true;
            }
            // An invalid address clears connecting and fails before any Bluetooth call is made on
            // the device.
            if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
                MsgLogger.e("SppBluetoothPort address is invalid >>>>>>>>>>>>>>>>>>>>>");
                connecting = false;
                callConnectFailure("macAddress invalid");
                return;
            }
            if (adapter.isDiscovering()) {
                // Discovery is cancelled because an ongoing scan slows down Bluetooth connections.
                adapter.cancelDiscovery();
            }
            BluetoothDevice device = adapter.getRemoteDevice(macAddress);
            if (!pairDevice(device)) {
                // pairDevice has already reported the reason, so only the flag is reset here.
                connecting = false;
                return;
            }
            // The socket is only created here; connecting stays true and the two SppConnectTask
            // threads, tagged 0 and 1, each receive this port.
            socket = device.createInsecureRfcommSocketToServiceRecord(sppUuid);
            connecting = true;
            readThread = new Thread(new SppConnectTask(this, 0));
            readThread.start();
            monitorThread = new Thread(new SppConnectTask(this, 1));
            monitorThread.start();
        } catch (Exception e) {
            // Any exception, including one from socket creation, clears connecting and reports a
            // failure.
            connecting = false;
            callConnectFailure("bluetoothPort connect Exception" + e.getMessage());
            MsgLogger.e("SppBluetoothPort connect Exception >>>>>>>>>>>>>>>>>" + e.getMessage());
        }
    }
}
