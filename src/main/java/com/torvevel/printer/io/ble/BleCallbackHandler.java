/*
 * Receives the Android GATT callbacks for a BLE printer link and turns them into setup steps, data
 * routing and connection events. After service discovery it picks the notify and write
 * characteristics, sets the vendor type and enqueues setup tasks on commandQueue. The MTU,
 * characteristic-read and descriptor-write callbacks each advance that queue by one step, so setup
 * runs strictly in sequence. Notifications are filtered and passed to the PortEventDelegate, while
 * flow-control values and write results go to BleDataHandler. Failed MTU requests are retried with
 * a shrinking size before the port is closed through BleConnectionManager, and connection-state
 * and timeout events are handled by tasks run on the UI thread.
 */
package com.torvevel.printer.io.ble;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.RequiresPermission;

import ble.task.BleCharacteristicTask;
import ble.task.BleConnectTimeoutTask;
import ble.task.BleDisconnectTask;
import ble.task.BleReadyTask;
import ble.task.BleTimerTask;

import com.torvevel.printer.constant.VendorType;
import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.printer.utils.OnUiThreadManager;
import com.torvevel.printer.utils.TPLSdkUtils;

import queue.CommandQueue;

import java.util.List;
import java.util.Timer;
import java.util.UUID;

public class BleCallbackHandler extends BluetoothGattCallback {
    // BLE 特征值 UUID 常量
    public static final UUID notifyUuid = TPLSdkUtils.getBleUUID("ff14");
    public static final UUID writeUuid = TPLSdkUtils.getBleUUID("ff13");
    public static final UUID flowControlUuid = TPLSdkUtils.getBleUUID("2a07"); // 2A07 流控参考
    public static final UUID clientConfigUuid = TPLSdkUtils.getBleUUID("2902");
    /**
     * Setup commands are enqueued from onServicesDiscovered; executeNext() is called from onMtuChanged,
     * onCharacteristicRead and onDescriptorWrite.
     */
    public final CommandQueue commandQueue = new CommandQueue(2);

    public int reconnectAttempts;

    /**
     * Set in onServicesDiscovered, first from the property scan and then replaced by the
     * characteristic with the matching UUID when one is found. Because the scan only fills a null
     * field, a value from an earlier discovery stays in place.
     */
    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGattCharacteristic writeCharacteristic;

    public final BleConnectionManager connectionManager;
    public final BleDataHandler dataHandler;
    public final PortEventDelegate delegate;
    /**
     * Stays UNKNOWN until discovery finds the notify or write UUID; while UNKNOWN,
     * onCharacteristicChanged drops every notification except flow-control ones.
     */
    public VendorType vendorType = VendorType.UNKNOWN;

    // MTU相关
    public int mtu = 512;
    /**
     * Counts the MTU failures handled so far; onMtuRequestFailed allows three retries, and the mtu
     * field above holds the size the next requestMtu asks for.
     */
    public int mtuRetryCount;
    /**
     * While set, onMtuChanged treats the callback as the answer to a queued setup step: success
     * advances commandQueue, and failure goes to the retry path.
     */
    public boolean mtuRequestPending;

    public BleCallbackHandler(BleConnectionManager connectionManager, BleDataHandler dataHandler, PortEventDelegate delegate) {
        this.connectionManager = connectionManager;
        this.dataHandler = dataHandler;
        this.delegate = delegate;
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Thread thread = Thread.currentThread();
        MsgLogger.i("onConnectionStateChange: status=" + status + ", newState=" + newState + ", gatt=" + (gatt == null ? "null" : gatt.getDevice().getAddress()) + ", thread=" + thread.getName() + "#" + thread.getId() + "/" + thread.getState());

        // The state change is handled by a BleDisconnectTask run on the UI thread, which receives
        // newState and status unchanged.
        OnUiThreadManager.onUIThread(new BleDisconnectTask(this, newState, gatt, status));
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        Thread thread = Thread.currentThread();
        MsgLogger.i("onServicesDiscovered: status=" + status + ", gatt=" + (gatt == null ? "null" : gatt.getDevice().getAddress()) + ", thread=" + thread.getName() + "#" + thread.getId() + "/" + thread.getState());

        // 优先使用连接管理器中的gatt
        BluetoothGatt currentGatt = connectionManager.getBluetoothGatt();
        // The manager's gatt replaces the callback's argument whenever it is non-null, so services
        // are read from the same instance that closePort later closes.
        if (currentGatt != null) {
            gatt = currentGatt;
        }

        List<BluetoothGattService> bleServices = gatt.getServices();
        int bleServicesSize = bleServices.size();
        boolean isJiHai = false;
        BluetoothGattCharacteristic targetNotifyCharacteristic = null;
        BluetoothGattCharacteristic targetWriteCharacteristic = null;
        BluetoothGattCharacteristic targetFlowControlCharacteristic = null;
        // Scans every characteristic of every service once; a characteristic can match a UUID and
        // also be picked up by the property-based fallbacks below.
        for (int i = 0; i < bleServicesSize; i++) {
            BluetoothGattService service = bleServices.get(i);
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                UUID uuid = characteristic.getUuid();
                String uuidStr = uuid.toString().toLowerCase();
                int properties = characteristic.getProperties();
                if (notifyUuid.equals(uuid)) {
                    MsgLogger.w("发现极海NOTIFY特征值 >>>>>>>>>>>" + uuidStr);
                    isJiHai = true;
                    targetNotifyCharacteristic = characteristic;
                } else if (writeUuid.equals(uuid)) {
                    MsgLogger.w("发现极海WRITE特征值 >>>>>>>>>>>" + uuidStr);
                    isJiHai = true;
                    targetWriteCharacteristic = characteristic;
                } else if (flowControlUuid.equals(uuid)) {
                    MsgLogger.w("发现2A07特征值（流控参考） >>>>>>>>>>>" + uuidStr);
                    targetFlowControlCharacteristic = characteristic;
                }
                // Fallback notify characteristic: the first one with the NOTIFY property, kept
                // only while the field is still null.
                if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0 && notifyCharacteristic == null) {
                    notifyCharacteristic = characteristic;
                }
                // 第一个可写特征值作为后备写入特征值
                if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                    if (writeCharacteristic == null) {
                        writeCharacteristic = characteristic;
                    }
                }
                // Both checks fill the same empty field, so scan order decides the fallback, not
                // whether the characteristic uses WRITE or WRITE_NO_RESPONSE.
                if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                    if (writeCharacteristic == null) {
                        writeCharacteristic = characteristic;
                    }
                }
            }
        }

        // Either UUID alone sets JIHAI, so a device exposing only the write UUID still gets the
        // ready tasks, just without the notify task.
        if (isJiHai) {
            vendorType = VendorType.JIHAI;
            // 极海专属处理
            if (targetNotifyCharacteristic != null) {
                notifyCharacteristic = targetNotifyCharacteristic;
                // Tasks run in enqueue order: the notify task, then the two flow-control tasks,
                // then the two ready tasks.
                commandQueue.enqueue(new BleCharacteristicTask(this, targetNotifyCharacteristic, 0));
            }
            if (targetWriteCharacteristic != null) writeCharacteristic = targetWriteCharacteristic;

            // 订阅2A07（流控参考，可选）
            if (targetFlowControlCharacteristic != null) {
                commandQueue.enqueue(new BleCharacteristicTask(this, targetFlowControlCharacteristic, 1));
                commandQueue.enqueue(new BleCharacteristicTask(this, targetFlowControlCharacteristic, 0));
            }

            commandQueue.enqueue(new BleReadyTask(this, 2));
            commandQueue.enqueue(new BleReadyTask(this, 0));
        } else {
            // With neither UUID present the connection is reported as failed, though the fallback
            // characteristics chosen above remain set.
            vendorType = VendorType.UNKNOWN;
            // 其他厂商：未识别
            MsgLogger.w("BLE设备类型未识别 >>>>>>>>>>>>>");
            delegate.onConnectFailure("BLE设备类型未识别");
        }

    }

    public void onConnectTimeout(long timeout) {
        // Like state changes, the timeout is handled on the UI thread by a BleConnectTimeoutTask
        // that receives the timeout value.
        OnUiThreadManager.onUIThread(new BleConnectTimeoutTask(this, timeout));
    }

    /**
     * onReceive only gets non-empty payloads from the notify UUID while the vendor is known and
     * the link is marked connected.
     */
    public interface PortEventDelegate {
        void onReceive(byte[] data);

        void onConnectSuccess();

        void onConnectFailure(String message);

        void onConnecting();

        void onDisconnect();
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        MsgLogger.w("onMtuChanged: mtu=" + mtu + ", status=" + status);
        if (mtuRequestPending) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtuRequestPending = false;
                dataHandler.updatePacketSizeByMtu(mtu);
                commandQueue.executeNext();
            } else {
                onMtuRequestFailed("onMtuChanged status=" + status);
            }
        } else {
            // An MTU change outside a pending request only resizes packets; a failure status is
            // ignored and the queue is not advanced.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                dataHandler.updatePacketSizeByMtu(mtu);
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        byte[] value = characteristic.getValue();
        if (flowControlUuid.equals(characteristic.getUuid())) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                dataHandler.onFlowControlChanged(value);
            } else {
                MsgLogger.e("读取2A07失败，status=" + status);
            }
        }
        // The queue advances after every read, whatever the UUID or status, so a failed 2A07 read
        // does not stall setup.
        commandQueue.executeNext();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // 2A07流控参考特征的通知交给数据处理器
        byte[] value = characteristic.getValue();
        UUID uuid = characteristic.getUuid();
        // Flow-control values are handled before the vendor and connection checks, so they still
        // arrive when the vendor is unknown or the link is marked closed.
        if (flowControlUuid.equals(uuid)) {
            dataHandler.onFlowControlChanged(value);
            return;
        }

        // 如果厂商类型未识别，忽略任何通知
        if (vendorType == VendorType.UNKNOWN) {
            MsgLogger.w("BLE_RX|忽略数据|vendor=UNKNOWN|uuid=" + uuid + "|len=" + (value != null ? value.length : 0));
            return;
        }

        // 如果连接已关闭，忽略通知
        if (!connectionManager.isConnected()) {
            MsgLogger.w("BLE_RX|忽略数据|reason=notConnected|uuid=" + uuid + "|len=" + (value != null ? value.length : 0));
            return;
        }

        if (value == null || value.length == 0) {
            MsgLogger.w("BLE_RX|空数据|uuid=" + uuid);
            return;
        }

        // 仅转发通知特征值的数据
        MsgLogger.w("BLE_RX|uuid=" + uuid + "|len=" + value.length + "|hex=" + TPLSdkUtils.bytesToHexString(value));
        // Data from any other characteristic is logged above but not forwarded.
        if (notifyUuid.equals(uuid)) {
            delegate.onReceive(value);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // Write completions go only to the data handler; commandQueue is not advanced here.
        dataHandler.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        // Advances the queue whatever the status, so a failed descriptor write still lets the next
        // setup step run.
        commandQueue.executeNext();
    }

    public final void onMtuRequestFailed(String detailMsg) {
        MsgLogger.e("MTU请求失败: " + detailMsg + ", 当前值: " + mtu);
        // 自适应MTU降低策略
        if (mtu > 20 && mtuRetryCount < 3) {
            mtuRetryCount++;
            mtu = (int) (mtu * 0.8);
            // For example, 24 * 0.8 = 19.2 truncates to 19, which is raised to 20.
            if (mtu < 20) mtu = 20; // 最小MTU为20字节
            long delay = 200L * (1L << (mtuRetryCount - 1)); // 指数退避
            MsgLogger.e("准备重试 MTU: " + mtu + ", 延迟: " + delay + "ms");
            // A new Timer is created for each retry and runs a BleTimerTask for this handler after
            // the delay.
            new Timer().schedule(new BleTimerTask(this), delay);
        } else {
            // 多次失败后放弃并断开连接
            MsgLogger.e("MTU协商最终失败，触发连接错误处理");
            // Clearing the flag before closing means a late onMtuChanged is handled as unrequested
            // rather than entering this path again.
            mtuRequestPending = false; // 清除MTU协商状态
            String errorMsg = "MTU协商失败: " + detailMsg;
            delegate.onConnectFailure(errorMsg);
            connectionManager.closePort();
        }
    }

    /**
     * Asks for the current mtu value. A false return from the stack, a missing gatt or a link not
     * marked connected each count as a failed attempt and use up a retry, just like a failed
     * callback.
     */
    public final void requestMtu() {
        BluetoothGatt gatt = connectionManager.getBluetoothGatt();
        // 检查连接状态，防止在未连接时请求
        if (gatt != null && connectionManager.isConnected()) {
            MsgLogger.w("发起MTU请求: " + mtu + ", 重试次数: " + mtuRetryCount);
            boolean ok = gatt.requestMtu(mtu);
            if (!ok) {
                onMtuRequestFailed("requestMtu返回false");
            }
        } else {
            onMtuRequestFailed("GATT为空或未连接");
        }
    }
}
