/*
 * One queued payload; offset marks where BleWriteTask takes its next slice, starting at zero.
 */
package ble.task;

import android.os.SystemClock;

public final class BleWriteChunk {

    public final byte[] data;
    public int offset;

    public BleWriteChunk(byte[] data) {
        this.data = data;
        this.offset = 0;
        SystemClock.elapsedRealtime();
    }

}
