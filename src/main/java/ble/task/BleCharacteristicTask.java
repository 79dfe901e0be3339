/*
 * Runs one queued GATT step for a characteristic. Mode 0 enables notifications by turning them on
 * locally and then writing the client configuration descriptor, and any other mode starts a read.
 * Both paths take the GATT object from the handler's connection manager. Whenever a request cannot
 * be issued, they call executeNext on the handler's command queue at once, so the queue does not
 * stall waiting for a result that will never arrive.
 */
package ble.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.torvevel.printer.io.ble.BleCallbackHandler;
import com.torvevel.printer.utils.MsgLogger;

import taskqueue.TaskQueue;

public final class BleCharacteristicTask implements Runnable {

    public final int mode;
    public final BleCallbackHandler handler;
    public final BluetoothGattCharacteristic characteristic;

    public BleCharacteristicTask(BleCallbackHandler handler, BluetoothGattCharacteristic characteristic, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.characteristic = characteristic;
    }

    // mode 0：启用通知；其他：读取特征值
    public void run() {
        switch (this.mode) {
            case 0:
                BluetoothGatt gatt = this.handler.connectionManager.getBluetoothGatt();
                BluetoothGattCharacteristic characteristic = this.characteristic;
                boolean requested = false;
                // Each step is tried only if the one before it succeeded. The descriptor value is
                // set before writeDescriptor because the write sends whatever value the descriptor
                // holds.
                if (gatt != null && characteristic != null && gatt.setCharacteristicNotification(characteristic, true)) {
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleCallbackHandler.clientConfigUuid);
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        requested = gatt.writeDescriptor(descriptor);
                    }
                }

                if (requested) {
                    MsgLogger.w("启用" + characteristic.getUuid() + "通知请求已发送 >>>>>>>>>>>>>");
                } else {
                    MsgLogger.e("启用" + (characteristic != null ? characteristic.getUuid() : null) + "通知失败，直接执行下一个任务 >>>>>>>>>>>>>");
                    this.handler.commandQueue.executeNext();
                }
                break;
            default:
                gatt = this.handler.connectionManager.getBluetoothGatt();
                TaskQueue queue = this.handler.commandQueue;
                if (gatt != null) {
                    BluetoothGattCharacteristic target = this.characteristic;
                    // A true result only means the read was started; in that case the queue is
                    // left as it is here, just as with a notification request that was sent.
                    boolean readStarted = gatt.readCharacteristic(target);
                    MsgLogger.w("读取特征值 " + target.getUuid() + " >>>>>>>>>>>>> " + readStarted);
                    if (!readStarted) {
                        queue.executeNext();
                        return;
                    }
                } else {
                    queue.executeNext();
                }
        }
    }

}
