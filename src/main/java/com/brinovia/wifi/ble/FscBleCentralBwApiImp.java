/*
 * Process-wide singleton that drives a Bluetooth LE link to a Wi-Fi module. It scans with an
 * auto-stop timer and connects over LE with encrypted data prepared for each connection. It writes
 * CR LF terminated AT text commands to a characteristic and polls for an IP address after network
 * setup. State lives in public fields that the retry and timeout task classes read and change.
 * Every timer is posted to one main-thread Handler and cancelled by reference. Call order is
 * getInstance(Context), then initialize, then setCallbacks, then scan or connect. send does
 * nothing until characteristic is non-null.
 */
package com.brinovia.wifi.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.brinovia.common.utils.GlobalVariable;
import com.brinovia.common.utils.MsgLogger;
import com.brinovia.encrypted.controler.FscEncryptApi;
import com.brinovia.encrypted.controler.FscEncryptApiImp;
import com.brinovia.network.utils.NetworkUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class FscBleCentralBwApiImp implements FscBleCentralBwApi {

    /**
     * Static so that getInstance(Context) can set it before the instance exists; the instance
     * initializer and initialize() both read it.
     */
    public static Context appContext;
    /**
     * Both getInstance overloads create this on the first call and return the same object
     * afterwards.
     */
    public static FscBleCentralBwApiImp instance = null;
    public boolean otaInProgress = false;
    /**
     * Counts the reconnects BwGattRetryTask has made for the current device; connectDevice resets
     * it to 0.
     */
    public int connectRetryCount;
    /**
     * Set by connect(String) and cleared by resetConnection or by a failed start. While it is
     * true, connect(String) refuses new attempts.
     */
    public boolean connecting = false;
    public boolean ipObtained = false;
    /**
     * Null means no IP is known yet; mOnConnectTimeoutCallback disconnects while it stays null.
     */
    public String ipAddress;
    public String otaTarget;

    public FscBleCentralBwCallbacks callbacks;
    public FscOtaCentralBwCallbacks otaCallbacks;
    public FscNetworkCentralBwCallbacks networkCallbacks;

    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt bluetoothGatt;
    public BluetoothDevice bluetoothDevice;
    public BluetoothGattCharacteristic characteristic = null;
    public boolean beaconConnect = false;
    public byte[] encryptedData;
    public FscEncryptApi encryptApi;
    /**
     * True when no scan started by startScan is running; startScan ignores calls while it is
     * false.
     */
    public Boolean scanIdle = true;

    public static FscBleCentralBwApiImp getInstance() {
        if (instance == null) {
            instance = new FscBleCentralBwApiImp();
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void close(BluetoothGatt gatt) {
        if (gatt != null) {
            gatt.close();
        }
    }

    public static FscBleCentralBwApiImp getInstance(Context tempAppContext) {
        // Assigned before construction because the instance initializer passes appContext to
        // NetworkUtil.
        appContext = tempAppContext;
        if (instance == null) {
            instance = new FscBleCentralBwApiImp();
        }
        return instance;
    }

    public final void connectDevice(BluetoothDevice device) {

        try {
            // 重置连接状态
            connectRetryCount = 0;
            ipObtained = false;
            ipAddress = null;

            // 取消可能存在的连接超时任务
            mainHandler.removeCallbacks(mOnConnectTimeoutCallback);

            // Closes any previous GATT client before a new one is opened; close(null) does
            // nothing.
            close(bluetoothGatt);
            bluetoothGatt = null;
            // autoConnect false requests a direct connection attempt, and TRANSPORT_LE forces LE
            // on dual-mode devices.
            bluetoothGatt = device.connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            // Set only after connectGatt returns, so isConnect turns true as soon as the attempt
            // starts.
            bluetoothDevice = device;
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the flag here makes connect(String) return false.
            connecting = false;
        }
    }

    /**
     * One callback object per instance, reused for every connectGatt call, including the retries
     * in BwGattRetryTask.
     */
    public final FscBleCentralBwGattCallback gattCallback = new FscBleCentralBwGattCallback(this);

    @Override
    public boolean connect(String deviceAddress) {
        // After a successful start, connecting stays true until something clears it, for example
        // resetConnection.
        if (connecting || otaInProgress) {
            MsgLogger.w("connectToDevice: Already in connection or OTA process");
            return false;
        }
        MsgLogger.d("开始连接设备: " + deviceAddress);
        connecting = true;

        beaconConnect = false;
        // Requires initialize() to have set encryptApi.
        encryptedData = encryptApi.getEncrypted();

        try {
            final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress); // 获取远程设备实例
            connectDevice(device);
        } catch (RuntimeException e) {
            connecting = false;
            throw e;
        }
        // Returns true when connectDevice started the attempt, and false when it caught an
        // exception.
        return connecting;
    }

    @Override
    public boolean connect(String deviceAddress, String password) {
        // 验证输入参数
        if (password != null) {
            try {
                Integer.valueOf(password); // 尝试转换为数字
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Checked after parsing: "123456" passes, "1234567" parses but is too long, and "12a"
            // or "" already fail above. A null password skips every check.
            if (password.length() == 0 || password.length() > 6) {
                return false;
            }
        }
        // Unlike connect(String), this path neither checks nor sets connecting or otaInProgress.
        beaconConnect = true;
        // The encrypted bytes are derived from both the address and the password, which may be
        // null.
        encryptedData = encryptApi.getBeaconEncrypted(deviceAddress, password);
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        connectDevice(device);

        return true;
    }

    public static String toHexString(final byte[] data) {
        // Each byte becomes two uppercase hex digits followed by a space. For example, {0x0A,
        // (byte)0xFF} gives "0A FF " with a trailing space.
        final StringBuilder sb = new StringBuilder(data.length);
        for (byte datum : data) {
            sb.append(String.format("%02x ", datum).toUpperCase());
        }
        return sb.toString();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void disconnect() {
        if (bluetoothGatt != null) {
            // Only asks the link to drop; the GATT client is not closed here.
            bluetoothGatt.disconnect();
        }
        // Cancels the four timers tied to a live link. otaFailureTask is not removed, but it does
        // nothing once otaCallbacks is null.
        mainHandler.removeCallbacks(disconnectCheckTask);
        mainHandler.removeCallbacks(disconnectTask);
        mainHandler.removeCallbacks(ipPollTask);
        mainHandler.removeCallbacks(ipFetchTimeoutTask);

        // With the listeners dropped, a pending OTA or network timeout reports nothing afterwards.
        otaCallbacks = null;
        networkCallbacks = null;
    }

    public final void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
        // Turns on local notification delivery, then writes data to every descriptor of the
        // characteristic. If enabling fails, nothing is written.
        boolean success = bluetoothGatt.setCharacteristicNotification(characteristic, true);
        if (success) {
            List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
            if (null != descriptors && descriptors.size() > 0) {
                for (BluetoothGattDescriptor descriptor : descriptors) {
                    descriptor.setValue(data);
                    gatt.writeDescriptor(descriptor);
                }
            }
        }
    }

    @Override
    public boolean isConnect() {
        // Reports whether a device is stored, not whether the link is up. The device is set when a
        // connect attempt starts and cleared by handleConnectionLost.
        return bluetoothDevice != null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean enabled() {
        // enable() only starts turning the radio on; true means the request was accepted.
        return bluetoothAdapter.enable();
    }

    @Override
    public boolean isBtEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    @Override
    public void initialize() {
        // Without appContext this does nothing, leaving the manager, adapter and encryptApi null.
        // Existing objects are kept on repeat calls.
        Context context = appContext;
        if (context != null) {
            if (bluetoothManager == null) {
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            }
            if (bluetoothAdapter == null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
            encryptApi = FscEncryptApiImp.getInstance();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void startScan(Long timeout) {
        if (!scanIdle) {
            return;
        }
        // Removes any stop timer left from an earlier scan, so only one is pending.
        mainHandler.removeCallbacks(stopScanTask);
        MsgLogger.d("SDK WIFI startScan: 开始扫描1.");
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        // The scanner is null while Bluetooth is off. Returning here leaves scanIdle true, so a
        // later call can try again.
        if (bluetoothLeScanner == null) {
            return;
        }
        // Null filters report every advertising device through scanCallback.
        bluetoothLeScanner.startScan(null, scanSettings, scanCallback);
        // 未指定超时时间时默认 15 秒后停止扫描
        if (timeout != 0L) {
            // For example, startScan(5000L) stops after 5 s, while startScan(0L) takes the
            // default.
            mainHandler.postDelayed(stopScanTask, timeout);
        } else {
            mainHandler.postDelayed(stopScanTask, 15000L);
        }
        // Set last, so the early returns above never block later scans.
        scanIdle = false;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void stopScan() {
        MsgLogger.d("SDK WIFI stopScan: 停止扫描.");
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        // scanIdle is reset and the timer cancelled even when no scanner is available.
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
        mainHandler.removeCallbacks(stopScanTask);
        scanIdle = true;
    }

    /**
     * The 16-bit identifiers 0xFFF0 to 0xFFF2 expressed in the Bluetooth base UUID.
     */
    public final UUID serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public final UUID writeCharUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public final UUID notifyCharUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    @SuppressLint("MissingPermission")
    public final void writeCharacteristic(BluetoothGattCharacteristic target) {
        // Skips silently when there is no client or no characteristic.
        if (bluetoothGatt != null && target != null) {
            try {
                bluetoothGatt.writeCharacteristic(target);
            } catch (Exception e) {
                e.printStackTrace();
                disconnect();
            }
        }
    }

    @Override
    public boolean send(byte[] data) {
        // Captured once, so the null check and the write use the same object even if the field
        // changes.
        final BluetoothGattCharacteristic target = characteristic;
        if (target != null) {
    // Each call writes on a new thread, so send returns before the write is issued.
    new Thread(() -> {
            // Locking the characteristic keeps each setValue together with its write, so another
            // send cannot replace the value in between.
            synchronized (target) {
                target.setValue(data);
                writeCharacteristic(target);
            }
        }).start();
        }
        // True only means a characteristic was available, not that the device received the data.
        return target != null;
    }

    @Override
    public void getVersion() {
        // getVersion and getVer send the same command.
        send("AT+VER\r\n".getBytes());
    }

    @Override
    public void getVer() {
        send("AT+VER\r\n".getBytes());
    }

    @Override
    public void getIp() {
        send("AT+LIP\r\n".getBytes());
    }

    @Override
    public void getMac() {
        send("AT+MAC\r\n".getBytes());
    }

    @Override
    public void reset() {
        send("AT+RESTORE\r\n".getBytes());
    }

    @Override
    public void setReboot() {
        send("AT+REBOOT\r\n".getBytes());
    }

    @Override
    public void setBroker(String serve) {
        send(("AT+BROKER=" + serve + "\r\n").getBytes());
    }

    @Override
    public void setTopic(String topic) {
        send(("AT+TOPIC=" + topic + "\r\n").getBytes());
    }

    @Override
    public void setPort(String port) {
        // The argument is placed after '=' unchanged; for example, setPort("1883") sends
        // "AT+PORT=1883\r\n".
        send(("AT+PORT=" + port + "\r\n").getBytes());
    }

    @Override
    public void setNetwork(String ssid, String password, FscNetworkCentralBwCallbacks callbacks) {
        // Stored before sending so the IP timeout can report failure to this listener; a later
        // disconnect() drops it.
        networkCallbacks = callbacks;
        // An empty password sends only the SSID, e.g. "AT+RAP=Lab\r\n"; otherwise the command is
        // "AT+RAP=Lab,pw1\r\n".
        if (password.isEmpty()) {
            send(("AT+RAP=" + ssid + "\r\n").getBytes());
        } else {
            send(("AT+RAP=" + ssid + "," + password + "\r\n").getBytes());
        }
        // Removing before posting restarts polling on repeated calls instead of running two loops.
        // The first AT+LIP goes out after 1 s, then one follows every second until the task is
        // removed.
        mainHandler.removeCallbacks(ipPollTask);
        mainHandler.postDelayed(ipPollTask, 1000L);
        // 如果15秒内没有获取到IP，则通知失败
        mainHandler.removeCallbacks(ipFetchTimeoutTask);
        mainHandler.postDelayed(ipFetchTimeoutTask, 15000L);
    }

    @Override
    public void getDhcp() {
        send("AT+DHCP\r\n".getBytes());
    }

    @Override
    public void setDhcp(@NotNull boolean onOff) {
        if (onOff) {
            send("AT+DHCP=1\r\n".getBytes());
        }else {
            send("AT+DHCP=0\r\n".getBytes());
        }
    }

    @Override
    public void setIp(@NotNull String ip) {
        send(("AT+SIP=" + ip + "\r\n").getBytes());
    }

    @Override
    public void setMask(String mask) {
        send(("AT+MASK=" + mask + "\r\n").getBytes());
    }

    @Override
    public void setGw(String gw) {
        send(("AT+GW=" + gw + "\r\n").getBytes());
    }

    @Override
    public void setDns(String dns) {
        send(("AT+DNS=" + dns + "\r\n").getBytes());
    }

    @Override
    public void setKey(String key) {
        send(("AT+KEY=" + key + "\r\n").getBytes());
    }

    @Override
    public void setCert(String cert) {
        send(("AT+CERT=" + cert + "\r\n").getBytes());
    }

    @Override
    public void startOTA(String bin, FscOtaCentralBwCallbacks otaCallbacks) {
        // Stores the listener and bin for later steps and sends AT+LIP; this method sends nothing
        // else.
        this.otaCallbacks = otaCallbacks;
        otaTarget = bin;
        getIp();
    }

    @Override
    public void setCallbacks(FscBleCentralBwCallbacks callback) {
        // A null listener is replaced by the no-op implementation, so callbacks is non-null after
        // any call, which handleConnectionLost relies on.
        if (callback != null) {
            this.callbacks = callback;
        }else {
            this.callbacks = new FscBleCentralBwCallbacksImp();
        }
    }

    /**
     * Final step once reconnects run out: clears the link state and notifies the listener with
     * needDiscovery false. connecting and otaInProgress are left unchanged; resetConnection clears
     * those.
     */
    public static void handleConnectionLost(FscBleCentralBwApiImp scanner, BluetoothGatt gatt) {
        scanner.beaconConnect = false;
        scanner.mainHandler.removeCallbacks(scanner.mOnConnectTimeoutCallback);
        try {
            // refresh is reached by reflection because it is not part of the public BluetoothGatt
            // API; any failure is printed and ignored.
            Method localBluetoothGattMethod = gatt.getClass().getMethod("refresh");
            boolean success = (boolean) localBluetoothGattMethod.invoke(gatt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        scanner.close(gatt);
        // With characteristic cleared, send() returns false until a new one is set.
        scanner.characteristic = null;
        scanner.bluetoothDevice = null;
        scanner.callbacks.blePeripheralDisconnected(gatt, gatt.getDevice(), false);
    }

    /**
     * Every timer and retry is posted here, so their run() methods execute on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * stopScan must pass this same object, because Android identifies a running scan by its
     * callback.
     */
    public final scan.BleScanCallback scanCallback = new scan.BleScanCallback(1, this);

    /**
     * Low-latency mode with a report delay of 0 delivers each result at once instead of in
     * batches.
     */
    public final ScanSettings scanSettings = new ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0L)
            .build();

    /**
     * Each task is one stored instance, so removeCallbacks with the same reference cancels it; the
     * int selects the action in run().
     */
    public final BwTimeoutTask stopScanTask = new BwTimeoutTask(this, 0);

    public final BwIpPollTask ipPollTask = new BwIpPollTask(this, 0);

    public final BwTimeoutTask disconnectTask = new BwTimeoutTask(this, 1);

    public final BwTimeoutTask otaFailureTask = new BwTimeoutTask(this, 2);

    public final BwTimeoutTask ipFetchTimeoutTask = new BwTimeoutTask(this, 3);

    /**
     * Frees the GATT client and clears the busy flags, after which connect(String) accepts a new
     * attempt. Unlike handleConnectionLost, it neither notifies the listener nor clears
     * bluetoothDevice.
     */
    public static void resetConnection(FscBleCentralBwApiImp Instance) {
        MsgLogger.d("重置连接状态");

        if (Instance.bluetoothGatt != null) {
            // 刷新设备缓存
            try {
                Method refreshMethod = Instance.bluetoothGatt.getClass().getMethod("refresh");
                refreshMethod.invoke(Instance.bluetoothGatt);
            } catch (Exception e) {
                MsgLogger.w("调用 refresh() 失败: " + e.getMessage());
            }

            // Close follows refresh, and the field is then nulled so the close(bluetoothGatt) in
            // connectDevice skips it.
            Instance.bluetoothGatt.close();
            Instance.bluetoothGatt = null;
        }

        Instance.otaInProgress = false;
        Instance.connecting = false;
    }

    /**
     * Disconnects unless ipObtained has been set by the time it runs; disconnect() cancels it.
     */
    public final BwTimeoutTask disconnectCheckTask = new BwTimeoutTask(this, 4);

    @Keep
    Runnable mOnConnectTimeoutCallback = new BwIpPollTask(this, 1);

    {
        // This instance initializer runs after every field initializer in the class, so
        // mainHandler and the tasks already exist.
        new scan.BleScanHandler(1, this);
        if (!GlobalVariable.isSDKFirstInit) {
            // Receives the static appContext, which is null if the instance was created through
            // getInstance() without a context.
            NetworkUtil.feedback(appContext);
        }
    }
}
