/*
 * Runs one of three follow-up steps for the BLE handler. Mode 0 checks that both the notify and
 * write characteristics were found, passes the write characteristic to the data handler and
 * reports success or failure. Mode 1 waits 300 ms and reopens the port for a reconnect. Other
 * modes start an MTU request.
 */
package ble.task;

import android.bluetooth.BluetoothGattCharacteristic;

import com.torvevel.printer.io.ble.BleCallbackHandler;
import com.torvevel.printer.utils.MsgLogger;

import java.util.UUID;

public final class BleReadyTask implements Runnable {

    public final int mode;
    public final BleCallbackHandler handler;

    public BleReadyTask(BleCallbackHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    // mode 0：特征就绪；1：延迟后重新打开端口；其他：请求 MTU
    public void run() {
        switch (this.mode) {
            case 0:
                BluetoothGattCharacteristic notifyCharacteristic = this.handler.notifyCharacteristic;
                BleCallbackHandler.PortEventDelegate delegate = this.handler.delegate;
                if (notifyCharacteristic != null && this.handler.writeCharacteristic != null) {
                    MsgLogger.i("JiHai特征就绪: notify=" + this.handler.notifyCharacteristic.getUuid() + ", write=" + this.handler.writeCharacteristic.getUuid() + ", writeProps=" + this.handler.writeCharacteristic.getProperties());
                    this.handler.dataHandler.setWriteCharacteristic(this.handler.writeCharacteristic);
                    delegate.onConnectSuccess();
                } else {
                    MsgLogger.e("极海设备特征缺失 >>>>>>>>>>>>>");
                    delegate.onConnectFailure("极海设备特征缺失");
                }

                // The command queue is advanced whether the characteristics were found or not.
                this.handler.commandQueue.executeNext();
                break;
            case 1:
                UUID notifyUuid = BleCallbackHandler.notifyUuid;

                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag keeps the interruption visible to the pool
                    // thread; the port is still reopened afterwards.
                    Thread.currentThread().interrupt();
                }

                this.handler.connectionManager.openPort();
                break;
            default:
                // The pending flag, a target of 512 and a zero retry count are all set before
                // requestMtu is called.
                this.handler.mtuRequestPending = true;
                this.handler.mtu = 512;
                this.handler.mtuRetryCount = 0;
                this.handler.requestMtu();
        }

    }
}
