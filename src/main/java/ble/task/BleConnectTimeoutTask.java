package ble.task;

import com.torvevel.printer.io.ble.BleCallbackHandler;
import com.torvevel.printer.utils.MsgLogger;

/**
 * Reports a BLE connect that did not finish in time, then closes the connection.
 */
public final class BleConnectTimeoutTask implements Runnable {

    public final BleCallbackHandler handler;
    public final long timeout;

    public BleConnectTimeoutTask(BleCallbackHandler handler, long timeout) {
        this.handler = handler;
        this.timeout = timeout;
    }

    public void run() {
        MsgLogger.e("BLE\u8fde\u63a5\u8d85\u65f6(" + this.timeout + "ms)");
        // As in onMtuRequestFailed, the failure is reported before the port is closed.
        this.handler.delegate.onConnectFailure("BLE\u8fde\u63a5\u8d85\u65f6(" + this.timeout + "ms)");
        this.handler.connectionManager.closePort();
    }
}
