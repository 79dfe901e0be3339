/*
 * Drives the BLE send queue of a DefaultBleDataHandler one slice at a time, reading and changing
 * all shared send state under the handler's lock. Mode 0 sends the next slice of the first queued
 * chunk. When the write is accepted, it sets waitingForWriteCallback and schedules a mode 1 task
 * 500 ms later that carries the new writeSequence. Mode 1 is that timeout check and acts only if
 * the same write is still unanswered. Only one write may be outstanding, so a send task that finds
 * the flag set does nothing.
 */
package ble.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.SystemClock;

import com.torvevel.printer.io.ble.DefaultBleDataHandler;
import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.common.manager.ThreadPoolManager;

public final class BleWriteTask implements Runnable {

    /**
     * 0 sends and any other value checks a write timeout. token is compared with taskSequence in
     * mode 0 and with writeSequence otherwise.
     */
    public final int mode;
    public final long token;
    public final DefaultBleDataHandler handler;

    public BleWriteTask(DefaultBleDataHandler handler, long token, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.token = token;
    }

    // mode 0：发送队列中的下一个分片；其他：写入超时检查
    public void run() {
        DefaultBleDataHandler dataHandler;
        Object lock;
        switch (this.mode) {
            case 0:
                dataHandler = this.handler;
                long token = this.token;
                lock = dataHandler.lock;
                synchronized(lock) {
                    // A send task whose token no longer matches taskSequence is stale and quits
                    // without touching the queue.
                    if (dataHandler.taskSequence != token) {
                        return;
                    }
                }

                lock = dataHandler.lock;
                synchronized(lock) {
                    if (dataHandler.waitingForWriteCallback) {
                        return;
                    }

                    BluetoothGattCharacteristic characteristic = dataHandler.writeCharacteristic;
                    BluetoothGatt gatt = dataHandler.connectionManager.getBluetoothGatt();
                    // Sending needs a GATT object, a write characteristic and a connected link;
                    // otherwise only an error is logged and the queue is left untouched.
                    if (gatt != null && characteristic != null && dataHandler.connectionManager.isConnected()) {
                        do {
                            BleWriteChunk chunk = (BleWriteChunk)dataHandler.queue.peekFirst();
                            if (chunk == null) {
                                return;
                            }

                            // A chunk whose offset has reached its length is dropped, and the loop
                            // moves on to the next one. When that empties the queue,
                            // onQueueCompleted is called.
                            if (chunk.offset >= chunk.data.length) {
                                dataHandler.removeFirstItem();
                            } else {
                                long now = SystemClock.elapsedRealtime();
                                long sinceLastWrite = now - dataHandler.lastWriteTime;
                                // 两次写入之间至少间隔 200ms
                                long delay = sinceLastWrite < 200L ? 200L - sinceLastWrite : 0L;
                                // Example: a last write 50 ms ago gives a delay of 150 ms, so a
                                // send is scheduled for then instead of blocking this thread.
                                if (delay > 0L) {
                                    dataHandler.scheduleSend(delay);
                                    return;
                                }

                                // The slice is the remaining bytes, capped at writePacketSize. For
                                // example, 500 bytes at offset 400 with a cap of 180 gives a
                                // 100-byte slice. The offset is not advanced here.
                                int chunkLength = Math.min(chunk.data.length - chunk.offset, dataHandler.writePacketSize);
                                byte[] bytes = new byte[chunkLength];
                                System.arraycopy(chunk.data, chunk.offset, bytes, 0, chunkLength);
                                characteristic.setValue(bytes);
                                // Both times and the slice length are stored before the write, so
                                // the log lines and the timeout check can report how long the
                                // write took and how big it was.
                                dataHandler.lastWriteTime = now;
                                dataHandler.writeStartTime = now;
                                dataHandler.chunkLength = chunkLength;
                                MsgLogger.d("BLE发送|开始发送|chunkLen=" + chunkLength + "|offset=" + chunk.offset + "|totalLen=" + chunk.data.length + "|retry=" + dataHandler.retryCount + "|queueItems=" + dataHandler.queue.size() + "|queueBytes=" + dataHandler.queuedBytes + "|hex=" + DefaultBleDataHandler.toHexPreview(bytes));
                                if (!gatt.writeCharacteristic(characteristic)) {
                                    MsgLogger.e("BLE发送|发送失败l|reason=writeCharacteristicFalse|costMs=" + Math.max(0L, SystemClock.elapsedRealtime() - now) + "|chunkLen=" + chunkLength + "|retry=" + dataHandler.retryCount + "|queueItems=" + dataHandler.queue.size());
                                    int retryCount = dataHandler.retryCount;
                                    // A refused write is retried at once, at most twice; the third
                                    // refusal ends the send through onWriteFailed.
                                    if (retryCount < 2) {
                                        dataHandler.retryCount = retryCount + 1;
                                        dataHandler.scheduleSend(0L);
                                        return;
                                    }
                                    dataHandler.onWriteFailed("writeCharacteristicFalse");
                                    return;
                                }

                                // cancelWriteTimeout runs before a new timeout task tied to the
                                // incremented writeSequence is scheduled. Even if an earlier timer
                                // still runs, it finds a different sequence and does nothing.
                                dataHandler.waitingForWriteCallback = true;
                                dataHandler.cancelWriteTimeout();
                                long sequence = dataHandler.writeSequence += 1L;
                                dataHandler.writeTimeoutTask = new BleWriteTask(dataHandler, sequence, 1);
                                ThreadPoolManager.getInstance().schedule(dataHandler.writeTimeoutTask, 500L);
                                return;
                            }
                        } while(!dataHandler.queue.isEmpty());

                        dataHandler.onQueueCompleted();
                        return;
                    }

                    MsgLogger.e("BLE发送|发送停止|reason=notConnected|gatt=" + (gatt == null) + "|chara=" + (characteristic == null) + "|connected=" + dataHandler.connectionManager.isConnected() + "|queueItems=" + dataHandler.queue.size());
                    return;
                }
            // Every path in case 0 returns inside its synchronized block, so control never falls
            // through into this timeout branch.
            default:
                dataHandler = this.handler;
                long expectedSequence = this.token;
                lock = dataHandler.lock;
                synchronized(lock) {
                    // Both checks must hold: the flag shows a write is still unanswered, and the
                    // matching sequence shows it is the write this timer was scheduled for.
                    if (dataHandler.waitingForWriteCallback && dataHandler.writeSequence == expectedSequence) {
                        dataHandler.waitingForWriteCallback = false;
                        dataHandler.cancelWriteTimeout();
                        MsgLogger.e("BLE发送|timeout|costMs=" + Math.max(0L, SystemClock.elapsedRealtime() - dataHandler.writeStartTime) + "|chunkLen=" + dataHandler.chunkLength + "|retry=" + dataHandler.retryCount + "|queueItems=" + dataHandler.queue.size() + "|queueBytes=" + dataHandler.queuedBytes);
                        dataHandler.onWriteTimeout();
                    }
                }
        }
    }

}
