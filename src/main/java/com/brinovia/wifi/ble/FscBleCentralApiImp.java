/*
 * Drives one BLE central connection to a Wi-Fi module. It scans, connects over LE, negotiates an
 * MTU, finds a write and a notify characteristic, performs an encrypted handshake, and then
 * exchanges AT text commands that end in CRLF. Control passes down the GATT callback chain: a
 * connection requests an MTU, the MTU result starts discovery, discovery enables notifications and
 * stages the key, and notifications first check the handshake reply and then route replies to the
 * OTA, network or general callbacks. State such as gatt, device, handshakeReply and the callback
 * holders lives in one static instance, and delayed Runnables on a main-looper Handler provide the
 * timeouts and polling. getInstance(Context), initialize and setCallbacks must run before any scan
 * or connect, because bluetoothAdapter and callbacks are used without null checks.
 */
package com.brinovia.wifi.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;

import com.brinovia.encrypted.controler.FscEncryptApi;
import com.brinovia.encrypted.controler.FscEncryptApiImp;
import com.brinovia.wifi.bean.BluetoothDeviceWrapper;
import com.brinovia.wifi.bean.FeasyBeacon;
import com.brinovia.wifi.utils.LogUtil;
import com.brinovia.wifi.utils.Utils;

import i4.ServiceTask;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import v6.CloseGattTask;
import v6.SendTask;
import v6.TimeoutTask;

public class FscBleCentralApiImp implements FscBleCentralApi {
    /**
     * Posted by startScan to end a scan after its timeout; startScan and stopScan both remove it
     * first.
     */
    public Runnable stopScanRunnable = new TimeoutTask(this, 0);
    private static final String TAG = "FscBleCentralApiImp";
    public String otaName;
    public BluetoothGattCharacteristic writeCharacteristic = null;

    public boolean beaconMode = false;
    /**
     * Bound to the main looper, so every posted timeout and poll runs on the main thread and can
     * be cancelled with removeCallbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static, so it is shared by every caller; it is replaced on each getInstance(Context) call
     * and read by initialize and connectGatt.
     */
    public static Context context;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothManager bluetoothManager;
    public BluetoothGatt gatt;
    public static FscBleCentralApiImp instance;
    public FscBleCentralCallbacks callbacks;

    /**
     * Reports each device in finally, so a scan record that makes beacon or name parsing throw
     * still reaches blePeripheralFound without those fields.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device,
                                     final int rssi,
                                     final byte[] scanRecord) {
                    BluetoothDeviceWrapper scanDevice = new BluetoothDeviceWrapper(device, rssi);
                    try {
                        FeasyBeacon fscBeacons = Utils.getBeacon(scanRecord);
                        if (null != fscBeacons) {
                            scanDevice.setBeacon(fscBeacons);
                        }
                        scanDevice.setLocationName(Utils.getLocationName(scanRecord));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        callbacks.blePeripheralFound(scanDevice, rssi,
                                scanRecord);
                    }
                }
            };
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        @SuppressLint("MissingPermission")
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Any state change cancels the task held in runnable, which disconnect also removes.
            handler.removeCallbacks(runnable);
            LogUtil.i(TAG, "status: " + status +
                    ",newState: " + newState);
            Log.e(TAG, "status: " + status +
                    ",newState: " + newState);
            // A status of 133 closes this gatt at once; if the state is also disconnected, a
            // second close is posted below.
            if(status == 133){
                gatt.close();
            }
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // The MTU request must come first, because onMtuChanged is what starts service
                // discovery.
                gatt.requestMtu(185);
            } else {
                if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    handler.removeCallbacks(ipRunnable);
                    handler.removeCallbacks(mRunnable);
                    // Clears both holders so that replies arriving after a drop are not routed
                    // into an OTA or network flow that has ended.
                    otaCallbacks=null;
                    networkCallbacks = null;
                    try {
                        if(status==133){
                            handler.post(new CloseGattTask(this, gatt, 0));
                        }else {
                            // Status 22 closes the old gatt and reconnects to the same device
                            // while reconnectCount is 0 to 5, giving at most six retries; the
                            // return skips the disconnect callback. device must still be set here.
                            if(status ==22){
                                close(gatt);
                                if(reconnectCount<=5){
                                    reconnectCount++;
                                    FscBleCentralApiImp.this.gatt = device.connectGatt(context,
                                            false, gattCallback,
                                            BluetoothDevice.TRANSPORT_LE);
                                    return;
                                }
                            }
                            beaconMode = false;
                            handler.removeCallbacks(mOnConnectTimeoutCallback);
                            try {
                                // Calls the non-public refresh method through reflection to drop
                                // cached services; any failure is printed and ignored.
                                gatt.getClass().getMethod("refresh").invoke(gatt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            close(gatt);
                            writeCharacteristic = null;
                            // Clearing device makes isConnect return false from here on.
                            device = null;
                            callbacks.blePeripheralDisconnected(gatt, gatt.getDevice(), false);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // Discovery starts whatever the MTU status is.
            gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The fixed fff0 service, with fff2 for writing and fff1 for notifying, is
                // preferred; when it is absent, every other service is searched for a usable pair.
                final BluetoothGattService service = gatt.getService(serviceUuid);
                if (service == null) {
                    for (BluetoothGattService mGattService : gatt.getServices()) {
                        if (mGattService == null) continue;
                        // Skips services whose 16-bit part is 180a:
                        // "0000180a-0000-1000-8000-00805f9b34fb".substring(4, 8) gives "180a".
                        if ("180a".equals(mGattService.getUuid().toString().substring(4, 8).toLowerCase(Locale.ROOT)))
                            continue;
                        BluetoothGattCharacteristic mGattRxCharact =
                                null, mGattTxCharact = null;
                        for (BluetoothGattCharacteristic mGattCharacteristic :
                                mGattService.getCharacteristics()) {
                            if (mGattCharacteristic == null) continue;
                            try {
                                int props = mGattCharacteristic.getProperties();
                                // Inside one service, the last notify-capable and the last
                                // write-capable characteristic win, and one characteristic can
                                // fill both roles.
                                if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                    mGattRxCharact = mGattCharacteristic;
                                }
                                if ((props & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                                    mGattTxCharact = mGattCharacteristic;
                                }
                            } catch (NullPointerException ignored) {
                                ignored.printStackTrace();
                            }
                        }
                        // Each service with both kinds gets notifications enabled and overwrites
                        // writeCharacteristic, so the last such service decides where writes go.
                        if (mGattTxCharact == null || mGattRxCharact == null) continue;
                        enableNotification(gatt, mGattRxCharact, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        writeCharacteristic = mGattTxCharact;
                    }
                } else {
                    writeCharacteristic = service.getCharacteristic(writeUuid);
                    BluetoothGattCharacteristic readCharacteristic = service.getCharacteristic(notifyUuid);
                    enableNotification(gatt, readCharacteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }
                // No writable characteristic means no handshake can be sent, so the link is
                // dropped.
                if (writeCharacteristic == null) {
                    disconnect();
                    return;
                }
                // Stages the encrypted key as the characteristic value, arms a 6 s check that
                // disconnects if no verified reply has arrived, and then starts a background
                // thread.
                writeCharacteristic.setValue(encryptedKey);
                handler.postDelayed(mOnConnectTimeoutCallback, 6000);
                new Thread(new ServiceTask(this, 15)).start();
            }
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            String message = new String(characteristic.getValue());
            Log.e(TAG, "onCharacteristicChanged: 收到数据 " + message);
            // A null handshakeReply means the handshake is still pending. The first notification
            // must pass verifyEncrypted; storing it stops mOnConnectTimeoutCallback from
            // disconnecting, arms a 5 s handshake timeout, and writes "$OpenFscAtEngine$". Any
            // other first notification disconnects.
            if (handshakeReply == null) {
                if (FscBleCentralApiImp.this.encryptApi.verifyEncrypted(characteristic.getValue())) {
                    handshakeReply = message;
                    handler.postDelayed(handshakeTimeoutRunnable, 5000);
                    writeCharacteristic.setValue("$OpenFscAtEngine$");
                    if (FscBleCentralApiImp.this.gatt != null && writeCharacteristic != null) {
                        try {
                            FscBleCentralApiImp.this.gatt.writeCharacteristic(writeCharacteristic);
                        } catch (Exception e) {
                            e.printStackTrace();
                            disconnect();
                        }
                    }
                } else {
                    disconnect();
                }
            } else {
                // After the handshake, only an exact "$OK,Opened$" reply marks the session as
                // opened and reports the connection.
                if (OPENED_REPLY.equals(message)) {
                    opened = true;
                    callbacks.blePeripheralConnected(gatt, gatt.getDevice());
                } else {
                    // Builds spaced upper-case hex, for example bytes 0x0a 0xff become "0A FF ".
                    byte[] data = characteristic.getValue();
                    final int len = data.length;
                    final StringBuilder sb = new StringBuilder(len);
                    for (byte b : data) {
                        sb.append(String.format("%02x ", b).toUpperCase());
                    }
                    String text = sb.toString();
                    // Routing order is OTA first, then network, then general; only the general
                    // path calls packetReceived.
                    if (null != otaCallbacks) {
                        if (message.contains("+LIP=")) {
                            String ipResp = message.split("=")[1].split("\r\n")[0];
                            if (!ipResp.equals("0.0.0.0")) {
                                Log.e(TAG, "onCharacteristicChanged otaName ->" + otaName);
                                if (otaName.matches("((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))")) {
                                    Log.e(TAG, "ota ip -> " + otaName);
                                    String otaCmd = "AT+OTA=0," + otaName + ",8082\r\n";
                                    send(otaCmd.getBytes());
                                } else {
                                    Log.e(TAG, "otaDFU dfuName -> " + otaName);
                                    String otaCmd = "AT+OTA=" + otaName + "\r\n";
                                    send(otaCmd.getBytes());
                                }
                                otaCallbacks.onOtaStartConfig();
                                //启动配置超时判断
                                handler.postDelayed(otaFailRunnable, 60*1000);
                            } else {
                                otaCallbacks.onOtaNetworkIsNotConfigured();
                                otaCallbacks = null;
                            }
                        } else if (message.contains("$OTA=1")) {
                            // A "$OTA=1" or "$OTA=0" result cancels the 60 s failure timer and
                            // clears otaCallbacks, so later replies fall through to the other
                            // routes.
                            handler.removeCallbacks(otaFailRunnable);
                            otaCallbacks.onOtaSuccess();
                            otaCallbacks = null;
                        } else if (message.contains("$OTA=0")) {
                            handler.removeCallbacks(otaFailRunnable);
                            otaCallbacks.onOtaFailure();
                            otaCallbacks = null;
                        } else if(message.contains("$PROGRESS")){
                            // Uses the same parse as the IP reply: "$PROGRESS=42\r\n" passes "42".
                            String progress = message.split("=")[1].split("\r\n")[0];
                            otaCallbacks.onOtaProgress(progress);
                        }
                    } else if(null != networkCallbacks){
                        if (message.contains("+LIP=")) {
                            String ipResp = message.split("=")[1].split("\r\n")[0];
                            if (!ipResp.equals("0.0.0.0")) {
                                handler.removeCallbacks(ipRunnable);
                                handler.removeCallbacks(mRunnable);
                                networkCallbacks.success(ipResp);
                                networkCallbacks = null;
                            }
                        }
                    }else {
                        // +LIP and +VER values go to their own callbacks, and every message on
                        // this path is also passed to packetReceived.
                        if(message.contains("+LIP=")){
                            String ipResp = message.split("=")[1].split("\r\n")[0];
                            callbacks.ipInformation(ipResp);
                        }else if(message.contains("+VER")){
                            String versionResp = message.split("=")[1].split("\r\n")[0];
                            callbacks.versionInformation(versionResp);
                        }
                        callbacks.packetReceived(gatt.getDevice(), message, text, characteristic.getValue());
                    }
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Reports every completed write, including the key and the open command, with its
            // text, hex and raw bytes; the write status is not checked.
            byte[] data = characteristic.getValue();
            final int len = data.length;
            final StringBuilder sb = new StringBuilder(len);
            for (byte b : data) {
                sb.append(String.format("%02x ", b).toUpperCase());
            }
            String text = sb.toString();
            callbacks.packetSend(gatt.getDevice(), characteristic.getStringValue(0),
                    text, characteristic.getValue());
        }
    };
    private final static String OPENED_REPLY = "$OK,Opened$";
    /**
     * Stays null until the first verified notification arrives, which decides the handshake branch
     * and the connect timeout; connectGatt resets it.
     */
    public String handshakeReply;
    public final TimeoutTask handshakeTimeoutRunnable;
    /**
     * Set by connectGatt and cleared when the disconnected state arrives; isConnect reports
     * whether it is set.
     */
    public BluetoothDevice device;
    /**
     * Set by either connect overload before connecting; it is the first value placed in
     * writeCharacteristic after discovery.
     */
    public byte[] encryptedKey;
    public FscEncryptApi encryptApi;
    public boolean opened = false;

    public final UUID serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public final UUID notifyUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public final UUID writeUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * Reset to 0 by connectGatt and counts status-22 reconnects.
     */
    public int reconnectCount;

    public Runnable runnable = new TimeoutTask(this, 1);

    /**
     * Sends AT+LIP every second by reposting itself until a valid IP reply, disconnect or a
     * disconnect event removes it; send returns false when no write characteristic exists.
     */
    public Runnable ipRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "run: 获取ip");
            getIp();
            handler.postDelayed(this, 1000);
        }
    };
    @Keep
    public Runnable mOnConnectTimeoutCallback = new Runnable() {
        @Override
        public void run() {
            if (handshakeReply == null) {
                disconnect();
            }
        }
    };
    /**
     * startScan and stopScan must pass this same instance, or the scan cannot be stopped.
     */
    public final ScanResultCallback scanCallback;
    public Runnable otaFailRunnable = new TimeoutTask(this, 2);

    public FscOtaCentralCallbacks otaCallbacks;
    public FscNetworkCentralCallbacks networkCallbacks;
    /**
     * Posted 15 s after setNetwork and removed when a valid IP arrives or the link drops.
     */
    public Runnable mRunnable = new TimeoutTask(this, 3);

    /**
     * A report delay of 0 delivers each result at once through onScanResult instead of in batches.
     */
    public final ScanSettings scanSettings;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static FscBleCentralApiImp getInstance() {
        if (instance == null) {
            instance = new FscBleCentralApiImp();
        }
        return instance;
    }

    /**
     * Replaces the static context on every call, even when the instance already exists.
     */
    public static FscBleCentralApiImp getInstance(Context context) {
        FscBleCentralApiImp.context = context;
        if (instance == null) {
            instance = new FscBleCentralApiImp();
        }
        return instance;
    }

    /**
     * Builds only the timeout task, the scan callback and the scan settings; Bluetooth objects are
     * obtained later by initialize.
     */
    public FscBleCentralApiImp() {
        handshakeTimeoutRunnable = new TimeoutTask(this, 4);
        scanCallback = new ScanResultCallback(this);
        scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .build();
    }

    /**
     * Reads the private mDeviceBusy field of gatt through reflection; it throws
     * NoSuchFieldException when that field is absent and needs a non-null gatt.
     */
    public final boolean isDeviceBusy()
            throws IllegalAccessException, NoSuchFieldException {
        Field field = gatt.getClass().getDeclaredField(
                "mDeviceBusy");
        field.setAccessible(true);
        return (Boolean) field.get(gatt);
    }

    /**
     * Enables notification on the gatt field, not on the parameter, then writes rn to every
     * descriptor of ch. It returns early when enabling fails or ch has no descriptors.
     */
    public final void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] rn) {
        if (!this.gatt.setCharacteristicNotification(ch, true)) return;
        List<BluetoothGattDescriptor> ds = ch.getDescriptors();
        if (ds == null || ds.size() <= 0) return;
        for (BluetoothGattDescriptor bluetoothGattDescriptor : ds) {
            bluetoothGattDescriptor.setValue(rn);
            gatt.writeDescriptor(bluetoothGattDescriptor);
        }
    }

    @SuppressLint("MissingPermission")
    public void close(BluetoothGatt gatt) {
        if (gatt != null) {
            gatt.close();
        }
    }

    @SuppressLint("MissingPermission")
    public void connectGatt(BluetoothDevice device) {
        try {
            reconnectCount = 0;
            opened = false;
            handshakeReply = null;
            handler.removeCallbacks(mOnConnectTimeoutCallback);
            close(gatt);
            gatt = device.connectGatt(context, false, gattCallback,
                    BluetoothDevice.TRANSPORT_LE);
            this.device = device;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean connect(String mac) {
        beaconMode = false;
        encryptedKey = encryptApi.getEncrypted();
        connectGatt(bluetoothAdapter.getRemoteDevice(mac));
        return true;
    }

    @Override
    public boolean connect(String mac, String password) {
        if (password != null) {
            try {
                Integer.valueOf(password);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (password.length() == 0 || password.length() > 6) {
                return false;
            }
        }
        beaconMode = true;
        encryptedKey = encryptApi.getBeaconEncrypted(mac, password);
        connectGatt(bluetoothAdapter.getRemoteDevice(mac));
        // Returns true once connecting has started; an invalid password returns false above.
        return true;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
        handler.removeCallbacks(handshakeTimeoutRunnable);
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(ipRunnable);
        handler.removeCallbacks(mRunnable);
        otaCallbacks=null;
        networkCallbacks=null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean enabled() {
        return bluetoothAdapter.enable();
    }

    @Override
    public void getDhcp(){
        byte[] dhcpCmd = "AT+DHCP\r\n".getBytes();
        send(dhcpCmd);
    }

    @Override
    public void getIp() {
        byte[] ipCmd = "AT+LIP\r\n".getBytes();
        send(ipCmd);
    }

    @Override
    public void getMac() {
        byte[] macCmd = "AT+MAC\r\n".getBytes();
        send(macCmd);
    }

    @Override
    public void getVer() {
        byte[] verCmd = "AT+VER\r\n".getBytes();
        send(verCmd);
    }

    @Override
    public void getVersion() {
        byte[] versionCmd = "AT+VER\r\n".getBytes();
        send(versionCmd);
    }

    @Override
    public void initialize() {
        if (context != null) {
            if(bluetoothManager == null){
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            }
            if(bluetoothAdapter == null){
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
            encryptApi = FscEncryptApiImp.getInstance();
        }
    }

    @Override
    public boolean isBtEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    @Override
    public boolean isConnect() {
        return device != null;
    }

    @Override
    public void reset() {
        byte[] restoreCmd = "AT+RESTORE\r\n".getBytes();
        send(restoreCmd);
    }

    @Override
    public boolean send(byte[] paramArrayOfByte) {
        // Each send starts its own thread. Returns false when nothing is sent because no write
        // characteristic exists.
        if(writeCharacteristic != null){
            new Thread(new SendTask(0, this, paramArrayOfByte)).start();
        }
        return writeCharacteristic != null;
    }

    @Override
    public void setBroker(String broker) {
        String brokerCmd = "AT+BROKER=" + broker + "\r\n";
        send(brokerCmd.getBytes());
    }

    @Override
    public void setCallbacks(FscBleCentralCallbacks callBacks) {
        if (callBacks == null) {
            this.callbacks = new FscBleCentralCallbacksImp();
        } else {
            this.callbacks = callBacks;
        }
    }

    @Override
    public void setCert(String cert) {
        String certCmd = "AT+CERT=" + cert + "\r\n";
        send(certCmd.getBytes());
    }

    @Override
    public void setDhcp(@NotNull boolean on) {
        if (on) {
            byte[] dhcpCmd = "AT+DHCP=1\r\n".getBytes();
            send(dhcpCmd);
        } else {
            byte[] dhcpCmd = "AT+DHCP=0\r\n".getBytes();
            send(dhcpCmd);
        }
    }

    @Override
    public void setDns(String dns) {
        String dnsCmd = "AT+DNS=" + dns + "\r\n";
        send(dnsCmd.getBytes());
    }

    @Override
    public void setGw(String gw) {
        String gwCmd = "AT+GW=" + gw + "\r\n";
        send(gwCmd.getBytes());
    }

    @Override
    public void setIp(@NotNull String ip) {
        String ipCmd = "AT+SIP=" + ip + "\r\n";
        send(ipCmd.getBytes());
    }

    @Override
    public void setKey(String key) {
        String keyCmd = "AT+KEY=" + key + "\r\n";
        send(keyCmd.getBytes());
    }

    @Override
    public void setMask(String mask) {
        String maskCmd = "AT+MASK=" + mask + "\r\n";
        send(maskCmd.getBytes());
    }

    @Override
    public void setNetwork(String name, String password, FscNetworkCentralCallbacks networkCallbacks) {
        Log.e(TAG, "setNetwork: --------------------------");
        this.networkCallbacks = networkCallbacks;
        if (password.isEmpty()) {
            String oPassCmd = "AT+RAP=" + name + "\r\n";
            send(oPassCmd.getBytes());
        } else {
            String passCmd = "AT+RAP=" + name + "," + password + "\r\n";
            send(passCmd.getBytes());
        }
        handler.removeCallbacks(ipRunnable);
        handler.postDelayed(ipRunnable, 1 * 1000);
        handler.postDelayed(mRunnable, 15 * 1000);
    }

    @Override
    public void setPort(String port) {
        String portCmd = "AT+PORT=" + port + "\r\n";
        send(portCmd.getBytes());
    }

    @Override
    public void setReboot() {
        byte[] rebootCmd = "AT+REBOOT\r\n".getBytes();
        send(rebootCmd);
    }

    @Override
    public void setTopic(String topic) {
        String topicCmd = "AT+TOPIC=" + topic + "\r\n";
        send(topicCmd.getBytes());
    }

    @Override
    public void startOTA (String otaName, FscOtaCentralCallbacks otaCallbacks){
        this.otaCallbacks = otaCallbacks;
        this.otaName = otaName;
        getIp();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startScan(Long timeout){
        if (stopScanRunnable != null) {
            handler.removeCallbacks(stopScanRunnable);
        }
        Log.e(TAG, "startScan:    ");
        Log.e(TAG, "startScan: 开始扫描1");
        BluetoothLeScanner bluetoothLeScanner =
                bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            return;
        }
        bluetoothLeScanner.startScan(null, scanSettings, scanCallback);
        if(timeout != 0){
            handler.postDelayed(stopScanRunnable, timeout);
        }else {
            handler.postDelayed(stopScanRunnable, 15*1000);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void stopScan(){
        Log.e(TAG, "stopScan: 停止扫描  " );
        BluetoothLeScanner bluetoothLeScanner =
                bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
        if (stopScanRunnable != null) {
            handler.removeCallbacks(stopScanRunnable);
        }
    }

}
