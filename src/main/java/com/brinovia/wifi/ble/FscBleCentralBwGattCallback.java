/*
 * Handles the GATT events of one BLE link and moves it through a fixed sequence. On connect it
 * requests a 185-byte MTU, starts service discovery once the MTU succeeds, then picks the write
 * and notify characteristics, loads the handshake value and arms a connect timeout. Incoming
 * notifications are routed by state held on bwApi: before authResponse is set, only an AUTH reply
 * is handled, and it triggers the engine-open command. After that, replies go to the OTA callback,
 * the network config callback or the general callback, in that order of priority. A disconnect
 * clears pending config work and then retries, reconnects or reports the loss.
 */
package com.brinovia.wifi.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.airbnb.lottie.n_2;
import com.brinovia.common.utils.MsgLogger;

import java.util.Locale;

/**
 * Keeps no state of its own: every flag, callback, timer and characteristic it reads or changes
 * belongs to bwApi.
 */
public final class FscBleCentralBwGattCallback extends BluetoothGattCallback {
    public final FscBleCentralBwApiImp bwApi;
    
    public FscBleCentralBwGattCallback(FscBleCentralBwApiImp  bwApi) {
        this.bwApi = bwApi;
    }
    
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        final byte[] value = characteristic.getValue();
        // Decodes the payload with the platform default charset; all text matching below works on
        // this string, while the raw bytes are passed on unchanged.
        String str = new String(value);
        MsgLogger.d("SDK WIFI onCharacteristicChanged: 收到数据 " + str);
        // authResponse doubles as the authenticated flag: while it is null, only a payload
        // containing AUTH is acted on and anything else is dropped.
        if (this.bwApi.authResponse == null) {
            if (str.contains("AUTH")) {
                // The raw bytes, not the decoded string, go to the verifier, and a failed check
                // drops the link rather than waiting for another reply.
                boolean verifyEncrypted = bwApi.encryptVerifier.verifyEncrypted(characteristic.getValue());
                if (verifyEncrypted) {
                    //认证成功
                    this.bwApi.authResponse = str;
                    // The 5000 ms timeout is armed before the open command is written, so it
                    // covers the whole wait for the open reply.
                    bwApi.handler.postDelayed(bwApi.openEngineTimeoutRunnable, 5000L);// 增加延迟
                    bwApi.writeCharacteristic.setValue("$OpenFscAtEngine$");
                    bwApi.write(bwApi.writeCharacteristic);
                } else {
                    bwApi.disconnect();
                }

            }
        } else {
            // This is an exact match, so the open reply must arrive alone with no trailing bytes;
            // it only sets the flag and reports the connection, and never reaches the packet
            // callbacks below.
            if ("$OK,Opened$".equals(str)) {
                bwApi.atEngineOpened = true;
                bwApi.callback.blePeripheralConnected(gatt, gatt.getDevice());
                return;
            }
            byte[] bytes = characteristic.getValue();
            final String broadcastDataStr = FscBleCentralBwApiImp.formatBytes(bytes);
            // An active OTA callback takes priority over a config callback, and notifications are
            // reported as ordinary packets only when neither is set.
            if (bwApi.otaCallback != null) {
                if (str.contains("+LIP=")) {
                    String ip = str.split("=")[1].split("\r\n")[0];
                    if (ip.equals("0.0.0.0")) {
                        bwApi.otaCallback.onOtaNetworkIsNotConfigured();
                        bwApi.otaCallback = null;
                    } else {
                        // 传输ip地址以及端口
                        MsgLogger.d("SDK WIFI onCharacteristicChanged otaName ->" + bwApi.otaName);
                        // If otaName is a dotted IPv4 address with each part from 0 to 255, the
                        // code sends AT+OTA with 0, that address and port 8082. A name that
                        // already contains AT+FOTA is sent as given, and any other text is wrapped
                        // as AT+OTA=name followed by CRLF.
                        if (bwApi.otaName.matches("((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))")) {
                            String dfuName = bwApi.otaName;
                            MsgLogger.d("SDK WIFI ota ip -> " + dfuName);
                            bwApi.send(("AT+OTA=" + 0 + "," + dfuName + "," + 8082 + "\r\n").getBytes());
                        } else {
                            String dfuName = bwApi.otaName;
                            MsgLogger.d("SDK WIFI otaDFU dfuName123 -> " + dfuName);
                            if (dfuName.contains("AT+FOTA")) {
                                bwApi.send(dfuName.getBytes());
                            } else {
                                bwApi.send(("AT+OTA=" + dfuName + "\r\n").getBytes());
                            }
                        }
                        bwApi.otaCallback.onOtaStartConfig();
                        // The 300000 ms (five minute) OTA timeout is armed only after the command
                        // is sent, and either result message removes it.
                        bwApi.handler.postDelayed(bwApi.otaTimeoutRunnable, 300000L);
                    }
                } else if (str.contains("$OTA=1")) {
                    bwApi.handler.removeCallbacks(bwApi.otaTimeoutRunnable);
                    bwApi.otaCallback.onOtaSuccess();
                    bwApi.otaCallback = null;
                } else if (str.contains("$OTA=0")) {
                    bwApi.handler.removeCallbacks(bwApi.otaTimeoutRunnable);
                    bwApi.otaCallback.onOtaFailure();
                    bwApi.otaCallback = null;
                } else if (str.contains("$PROGRESS")) {
                    // Progress is whatever follows the first '=' up to CRLF, handed on as a string
                    // without parsing.
                    String s = str.split("=")[1].split("\r\n")[0];
                    bwApi.otaCallback.onOtaProgress(s);
                }

            } else if (bwApi.configCallback != null) {
                if (str.contains("+LIP=")) {
                    String ip = str.split("=")[1].split("\r\n")[0];
                    // 表示获取ip成功
                    if (!ip.equals("0.0.0.0")) {
                        bwApi.handler.removeCallbacks(bwApi.configTimeoutRunnable);
                        bwApi.handler.removeCallbacks(bwApi.queryIpRunnable);
                        bwApi.configCallback.success(ip);
                        // Clearing the callback sends later notifications to the general branch.
                        bwApi.configCallback = null;
                    }
                }
            } else {
                if (str.contains("+LIP=")) {
                    String ip = str.split("=")[1].split("\r\n")[0];
                    bwApi.callback.ipInformation(ip);
                } else if (str.contains("+VER")) {
                    // A +VER payload without '=' reports no version, but it is still passed on as
                    // a packet below.
                    String[] parts = str.split("=");
                    if (parts.length > 1) {
                        String ip = parts[1].split("\r\n")[0];
                        bwApi.callback.versionInformation(ip);
                    }
                }
                // Every notification in this branch, including address and version lines, is also
                // reported as a packet with its decoded text and formatted bytes.
                bwApi.callback.packetReceived(gatt.getDevice(), str, broadcastDataStr, bytes);
            }
        }


    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        final byte[] bytes = characteristic.getValue();
        final String broadcastDataStr = FscBleCentralBwApiImp.formatBytes(bytes);
        // Each completed write is echoed through packetSend whatever its status, with the text
        // decoded from offset 0.
        bwApi.callback.packetSend(gatt.getDevice(), characteristic.getStringValue(0), broadcastDataStr, bytes);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // Any state change ends the connect attempt, so the connecting timeout is cancelled first
        // in every case.
        bwApi.handler.removeCallbacks(bwApi.connectingTimeoutRunnable);

        MsgLogger.d("SDK WIFI status: " + status + ",newState: " + newState);

        // Status 133 closes the client at once, whatever the new state; on a disconnect it also
        // leads to the retry below.
        if (status == 133) {
            gatt.close();
        }

        if (newState == BluetoothProfile.STATE_CONNECTED) {
            bwApi.connected = true;
            bwApi.connecting = false;
            MsgLogger.d("连接成功，开始设置MTU");
            // Service discovery starts only from onMtuChanged on success, so the MTU request must
            // come first.
            gatt.requestMtu(185);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            MsgLogger.d("设备断开连接");
            FscBleCentralBwApiImp.resetConnectState(bwApi);

            // Dropping both callbacks and config timers means notifications after a reconnect fall
            // through to the general callback.
            bwApi.handler.removeCallbacks(bwApi.configTimeoutRunnable);
            bwApi.handler.removeCallbacks(bwApi.queryIpRunnable);
            bwApi.otaCallback = null;
            bwApi.configCallback = null;
            try {
                if (status == 133) {
                    // The retry is handed to BwGattRetryTask on the handler, with its count
                    // starting at 0.
                    bwApi.handler.post(new BwGattRetryTask(this, gatt, 0));
                } else if (status == 22 || status == 62) {
                    bwApi.close(gatt);
                    // Statuses 22 and 62 reconnect directly with autoConnect off over LE. Each
                    // pass with reconnectCount at 5 or less increments it, so starting from 0, six
                    // reconnects are made before handleDisconnected; the counter is not reset
                    // here.
                    if (bwApi.reconnectCount <= 5) {
                        bwApi.reconnectCount++;
                        bwApi.bluetoothGatt = bwApi.device.connectGatt(FscBleCentralBwApiImp.context, false, bwApi.gattCallback, BluetoothDevice.TRANSPORT_LE);
                    } else {
                        FscBleCentralBwApiImp.handleDisconnected(bwApi, gatt);
                    }
                } else {
                    FscBleCentralBwApiImp.handleDisconnected(bwApi, gatt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MsgLogger.e("连接失败或状态异常: status=" + status);
            // Any other state only resets the connection flags on bwApi.
            FscBleCentralBwApiImp.resetConnectState(bwApi);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            MsgLogger.d("MTU设置成功: " + mtu + "，开始发现服务");
            gatt.discoverServices();
        } else {
            MsgLogger.e("MTU设置失败");
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            MsgLogger.d("服务发现成功，开始设置通知");

            // When the configured service is missing, every service except 180a is scanned for a
            // notify characteristic and a write characteristic.
            BluetoothGattService mGattService = gatt.getService(bwApi.serviceUuid);
            if (mGattService == null) {
                for (BluetoothGattService service : gatt.getServices()) {
                    if (service == null) continue;
                    // 跳过标准服务
                    if (!"180a".equals(service.getUuid().toString().substring(4, 8).toLowerCase(Locale.ROOT))) {
                        BluetoothGattCharacteristic rxCharacteristic = null;
                        BluetoothGattCharacteristic txCharacteristic = null;
                        // 遍历每个服务下的特征值
                        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                            if (characteristic == null) continue;
                            try {
                                int properties = characteristic.getProperties();
                                // 检查特征是否支持通知
                                if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                    rxCharacteristic = characteristic;
                                }
                                if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                                    txCharacteristic = characteristic;
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        // A service lacking either is skipped; if several services qualify,
                        // notifications are enabled on each and the last one supplies
                        // writeCharacteristic.
                        if ((txCharacteristic != null) && (rxCharacteristic != null)) {
                            bwApi.setCharacteristicNotification(gatt, rxCharacteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            bwApi.writeCharacteristic = txCharacteristic;
                        }
                    }
                }
            } else {
                bwApi.writeCharacteristic = mGattService.getCharacteristic(bwApi.writeUuid);
                bwApi.setCharacteristicNotification(gatt, mGattService.getCharacteristic(bwApi.notifyUuid), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            // This only loads the handshake value; the 6000 ms connect timeout is armed before the
            // n_2 task is started on a new thread.
            bwApi.writeCharacteristic.setValue(bwApi.handshakeValue);
            bwApi.handler.postDelayed(bwApi.mOnConnectTimeoutCallback, 6000);
            new Thread(new n_2(6, this)).start();
        } else {
            MsgLogger.e("服务发现失败");
        }
    }
}
