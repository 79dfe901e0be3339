/*
 * Queues outgoing byte arrays as chunks and hands sending to a task scheduled on
 * ThreadPoolManager, while onCharacteristicWrite advances the head chunk's offset by the size of
 * the write in flight. All queue and write state is shared under lock: writeData, the write
 * callback and reset take that lock, and the final helpers take none but are called from inside it
 * here. A successful callback removes a finished head chunk and either schedules the next send or
 * tells the listener the queue is done. A failed status is rescheduled up to two times, then
 * onWriteFailed counts the in-flight bytes as done and moves on. enqueue caps the queue at 200
 * chunks and 524288 bytes by dropping from the front.
 */
package com.torvevel.printer.io.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.SystemClock;

import androidx.annotation.RequiresPermission;

import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.common.manager.ThreadPoolManager;

import java.util.ArrayDeque;

import ble.task.BleWriteChunk;
import ble.task.BleWriteTask;

/**
 * 默认 BLE 数据处理器，负责写队列和发送。
 *
 * 【线程安全】
 * - 所有队列操作在 synchronized(lock) 内
 * - 发送操作通过 scheduleSend() 调度，避免并发
 *
 * 【核心机制】
 * - 基于 BleWriteTask 的异步写入队列
 * - 写入回调失败时最多重试 2 次
 */
public class DefaultBleDataHandler implements BleDataHandler {

    /**
     * toHexPreview indexes this table with each byte's high nibble and then its low nibble.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /** 默认每包数据长度 */
    private static final int DEFAULT_PACKET_SIZE = 20;
    /** 队列最大元素数量 */
    private static final int QUEUE_MAX_ITEMS = 200;

    public final BleConnectionManager connectionManager;
    public final DataEventListener listener;
    public final Object lock = new Object();
    public final ArrayDeque<BleWriteChunk> queue = new ArrayDeque<>();
    /**
     * Sum of the full data lengths of queued chunks: bytes already sent from the head are not
     * subtracted until the whole chunk is removed.
     */
    public long queuedBytes;
    public BluetoothGattCharacteristic writeCharacteristic;
    /**
     * A write callback that arrives while this is false is ignored.
     */
    public boolean waitingForWriteCallback;
    public long lastSendTime;
    public BleWriteTask writeTimeoutTask;
    public long lastWriteTime;
    public long writeStartTime;
    /**
     * Size of the write in flight; success, skip, queue trimming and reset set it back to 0.
     */
    public int chunkLength;
    public int retryCount;
    public int consecutiveFails;
    /**
     * Starts at 20; updatePacketSizeByMtu sets it to mtu - 3 and reset restores 20.
     */
    public int writePacketSize = DEFAULT_PACKET_SIZE;
    /** 队列最大字节数 */
    public final long maxQueueBytes;

    public long taskSequence;
    public long writeSequence;
    public BleWriteTask sendTask;

    public interface DataEventListener {
        void onWriteDataSuccess();
    }

    public DefaultBleDataHandler(BleConnectionManager connectionManager, DataEventListener listener) {
        // 524288 is 512 × 1024 bytes.
        maxQueueBytes = 524288L;
        this.connectionManager = connectionManager;
        this.listener = listener;
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public void writeData(byte[] bytes, boolean isContinue){
        // Null or empty input returns before taking the lock, so nothing is queued or logged.
        if (bytes == null || bytes.length == 0) {
            return;
        }
        synchronized (lock){
            // Without a write characteristic the data is logged as an error and dropped, not kept
            // for later.
            if (writeCharacteristic == null){
                MsgLogger.e("BLE发送|执行失败|reason=不存在写入特征|数据长度=" + bytes.length);
                return;
            }
            enqueue(new BleWriteChunk(bytes));
            MsgLogger.d(
                    "BLE发送|执行成功"
                            + "|数据长度=" + bytes.length
                            + "|队列长度=" + queue.size()
                            + "|队列字节数=" + queuedBytes
            );
            // scheduleSend removes any pending send task before scheduling a new one, so repeated
            // writes leave one pending task.
            scheduleSend(0);
        }
    }

    /**
     * 转为十六进制预览，最多 96 字节，超出部分以总长度标注
     */
    public static String toHexPreview(byte[] data) {
        if (data.length == 0) {
            return "";
        }
        // A 200-byte array yields its first 96 bytes as 192 hex characters followed by "...(200)".
        int limit = Math.min(data.length, 96);
        char[] out = new char[limit * 2];
        for (int i = 0; i < limit; i++) {
            // Masking maps signed bytes to 0..255, so byte -1 becomes 255 and prints as "FF".
            int value = data[i] & 0xFF;
            out[i * 2] = HEX_DIGITS[value >>> 4];
            out[i * 2 + 1] = HEX_DIGITS[value & 0x0F];
        }
        return limit == data.length
                ? new String(out)
                : new String(out) + "...(" + data.length + ")";
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        synchronized (lock) {
            // If no write is awaited, for example after reset, the callback changes no state.
            if (!waitingForWriteCallback) {
                MsgLogger.d("BLE发送|写入回调忽略|reason=notWaiting|status=" + status);
                return;
            }
            cancelWriteTimeout();
            waitingForWriteCallback = false;
            // elapsedRealtime is monotonic; the clamp keeps the logged cost from going negative.
            long costMs = Math.max(0L, SystemClock.elapsedRealtime() - writeStartTime);
            BleWriteChunk head = queue.peekFirst();
            int queueItems = queue.size();
            int queueBytes = (int) Math.min(Integer.MAX_VALUE, this.queuedBytes);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                consecutiveFails = 0;
                if (head != null) {
                    // chunkLength is the size of the write in flight. Adding it marks those bytes
                    // as sent, and the head chunk stays queued until offset reaches its length.
                    head.offset += chunkLength;
                }
                MsgLogger.d("BLE发送|写入回调成功"
                    + "|costMs=" + costMs
                    + "|chunkLen=" + chunkLength
                    + "|重试次数=" + retryCount
                    + "|队列长度=" + queueItems
                    + "|队列字节数=" + queueBytes
                );
                chunkLength = 0;
                retryCount = 0;
                // A 50-byte chunk with a 20-byte packet size reaches offset 20, 40 and then 50,
                // and is removed after the third successful callback.
                if (head != null && head.offset >= head.data.length) {
                    removeFirstItem();
                }
                if (queue.isEmpty()) {
                    onQueueCompleted();
                } else {
                    scheduleSend(0);
                }
                return;
            }

            MsgLogger.e("BLE发送|写入回调失败"
                + "|status=" + status
                + "|costMs=" + costMs
                + "|chunkLen=" + chunkLength
                + "|重试次数=" + retryCount
                + "|队列长度=" + queueItems
                + "|队列字节数=" + queueBytes
            );
            // retryCount 0 and 1 reschedule without advancing the head offset, so one write gets
            // the first try plus two retries; the third failed status goes to onWriteFailed.
            if (retryCount < 2) {
                retryCount++;
                scheduleSend(0);
            } else {
                onWriteFailed("callbackStatus=" + status);
            }
        }
    }

    @Override
    public void updatePacketSizeByMtu(int mtu) {
        // Subtracts the 3-byte ATT header: an MTU of 23 gives 20, the default. An MTU of 3 or less
        // is ignored.
        if (mtu > 3) {
            synchronized (lock) {
                writePacketSize = mtu - 3;
            }
            MsgLogger.d("MTU更新，每包数据 ="+(mtu - 3));
        }
    }

    @Override
    public void onFlowControlChanged(byte[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        int deviceBufferSize = 0;
        // Reads the bytes big-endian: {0x01, 0x00} gives 256. With more than four bytes only the
        // last four survive the shifts. The value is only logged.
        for (byte b : value) {
            deviceBufferSize = (deviceBufferSize << 8) | (b & 0xFF);
        }
        MsgLogger.w("2A07 流控更新: 设备可写入数据 =" + deviceBufferSize);
    }

    @Override
    public void reset() {
        synchronized (lock) {
            // Cancels the pending timeout and send tasks before clearing the queue, all under the
            // lock.
            cancelWriteTimeout();
            if (sendTask != null) {
                ThreadPoolManager.getInstance().remove(sendTask);
                sendTask = null;
            }
            queue.clear();
            queuedBytes = 0;
            waitingForWriteCallback = false;
            writePacketSize = DEFAULT_PACKET_SIZE;
            // After reset, writeData drops data until setWriteCharacteristic is called again.
            writeCharacteristic = null;
            chunkLength = 0;
            retryCount = 0;
            writeStartTime = 0;
            lastWriteTime = 0;
            consecutiveFails = 0;
        }
    }

    @Override
    public void setWriteCharacteristic(BluetoothGattCharacteristic characteristic) {
        synchronized (lock) {
            // The field is stored before the null check, so passing null makes writeData reject
            // later data.
            writeCharacteristic = characteristic;
        }
        if (characteristic == null) {
            MsgLogger.e("写入特征为空");
            return;
        }
        int properties = characteristic.getProperties();
        // 优先使用 WRITE 默认（有响应），无则用 WRITE_NO_RESPONSE
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        } else if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        }
        MsgLogger.i("设置写入特征: uuid=" + characteristic.getUuid()
                + ", props=" + properties
                + ", writeType=" + characteristic.getWriteType());
    }

    /**
     * 调度发送任务
     */
    public final void scheduleSend(long delayMs) {
        // Takes no lock itself; every caller here already holds lock.
        if (sendTask != null) {
            ThreadPoolManager.getInstance().remove(sendTask);
            sendTask = null;
        }

        // Each scheduling gets a new, higher sequence number that is passed to the task.
        taskSequence++;
        sendTask = new BleWriteTask(this, taskSequence, 0);
        ThreadPoolManager.getInstance().schedule(sendTask, Math.max(0, delayMs));
    }

    /**
     * 发送下一包数据
     */
    public final void sendNextChunk() {
        // Used after a failure or timeout: a nonzero chunkLength is added to the head offset, so
        // the failed bytes count as handled and are not resent. Then a finished head is removed
        // and the next send is scheduled, or completion is reported.
        BleWriteChunk head = queue.peekFirst();
        if (head != null&&chunkLength>0) {
            head.offset += chunkLength;
        }
        chunkLength = 0;
        retryCount = 0;
        if (head != null && head.offset >= head.data.length) {
            removeFirstItem();
        }
        if (queue.isEmpty()) {
            onQueueCompleted();
            return;
        }
        scheduleSend(0);
    }

    /**
     * 队列发送完成回调
     */
    public final void onQueueCompleted() {
        chunkLength = 0;
        retryCount = 0;
        consecutiveFails = 0;
        if (listener != null) {
            listener.onWriteDataSuccess();
        }
        MsgLogger.d("BLE发送|queue completed");
    }

    /**
     * 写入失败回调
     */
    public final void onWriteFailed(String reason) {
        // consecutiveFails is reset only by a successful callback, queue completion or reset; from
        // the third failure in a row it is logged at error level.
        consecutiveFails++;
        if (consecutiveFails >= 3) {
            MsgLogger.e("BLE发送|ALARM|consecutiveFails=" + consecutiveFails + "|reason=" + reason);
        } else {
            MsgLogger.w("BLE发送|packet failed|consecutiveFails=" + consecutiveFails + "|reason=" + reason);
        }
        sendNextChunk();
    }

    /**
     * 写入超时回调
     */
    public final void onWriteTimeout() {
        // Counts toward the same consecutiveFails as callback failures and likewise skips the
        // in-flight bytes without a retry.
        consecutiveFails++;
        if (consecutiveFails >= 3) {
            MsgLogger.e("BLE发送|ALARM|consecutiveFails=" + consecutiveFails + "|skipReason=timeout");
        } else {
            MsgLogger.w("BLE发送|packet skipped|consecutiveFails=" + consecutiveFails + "|reason=timeout");
        }
        sendNextChunk();
    }

    /**
     * 取消写入超时任务
     */
    public final void cancelWriteTimeout() {
        if (writeTimeoutTask != null) {
            ThreadPoolManager.getInstance().remove(writeTimeoutTask);
            writeTimeoutTask = null;
        }
    }

    /**
     * 入队
     */
    public final void enqueue(BleWriteChunk chunk) {
        // Empty chunks are not queued.
        if (chunk.data.length == 0) {
            return;
        }
        queue.addLast(chunk);
        queuedBytes += chunk.data.length;
        boolean dropped = false;
        // Drops from the front, oldest first, including a head that is being sent; adding a chunk
        // to a full queue of 200 drops one chunk.
        while (!queue.isEmpty() && (queue.size() > QUEUE_MAX_ITEMS || queuedBytes > maxQueueBytes)) {
            BleWriteChunk dropping = queue.pollFirst();
            if (dropping == null) {
                break;
            }
            queuedBytes -= dropping.data.length;
            // Bytes in flight belonged to the dropped head, so they must not advance the new head.
            chunkLength = 0;
            dropped = true;
        }
        if (dropped) {
            MsgLogger.w(
                    "BLE发送|queue trimmed"
                            + "|maxItems=" + QUEUE_MAX_ITEMS
                            + "|maxBytes=" + maxQueueBytes
                            + "|queueItems=" + queue.size()
                            + "|queueBytes=" + queuedBytes
            );
        }
        if (!queue.isEmpty() && queuedBytes > maxQueueBytes) {
            queue.clear();
            queuedBytes = 0;
            MsgLogger.e("BLE发送|queue cleared|reason=overMaxBytes|maxBytes=" + maxQueueBytes);
        }
    }

    /**
     * 移除首项
     */
    public final void removeFirstItem() {
        BleWriteChunk removed = queue.pollFirst();
        if (removed != null) {
            // Subtracts the full length whatever the offset, matching what enqueue added.
            queuedBytes -= removed.data.length;
        }
    }
}
