/*
 * Reacts to one connection state change, delivered with the handler, its status and the GATT
 * object. A disconnect with status 133 on the first try triggers one reconnect, run on the thread
 * pool through BleReadyTask mode 1, and reconnectAttempts on the handler counts the tries. Any
 * other disconnect resets that counter, closes the port and tells the delegate. A successful
 * connect resets the counter too.
 */
package ble.task;

import android.bluetooth.BluetoothGatt;

import com.torvevel.printer.io.ble.BleCallbackHandler;
import com.torvevel.printer.io.ble.BleConnectionManager;
import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.common.manager.ThreadPoolManager;

/**
 * Handles a connection state change: new state 0 handles a disconnect, 1 reports connecting, and
 * 2 marks the link connected and starts service discovery.
 */
public final class BleDisconnectTask implements Runnable {

    public final int newState;
    public final int status;
    public final BleCallbackHandler handler;
    public final BluetoothGatt gatt;

    public BleDisconnectTask(BleCallbackHandler handler, int newState, BluetoothGatt gatt, int status) {
        this.handler = handler;
        this.newState = newState;
        this.gatt = gatt;
        this.status = status;
    }

    public void run() {
        BleCallbackHandler.PortEventDelegate delegate = this.handler.delegate;
        int state = this.newState;
        BleConnectionManager connectionManager = this.handler.connectionManager;
        switch (state) {
            case 0:
                // state 在此复用为“是否重连”的标记
                boolean hadRetried;
                // reconnectAttempts holds the reconnect attempts already made, so any value above zero
                // means this disconnect follows a retry.
                int retryCount = this.handler.reconnectAttempts;
                retryDecision: {
                    if (retryCount > 0) {
                        hadRetried = true;
                    } else {
                        hadRetried = false;
                    }

                    // Worked cases: status 133 with no earlier retry sets state to 1 and
                    // reconnects. A second 133 finds retryCount at 1, so state stays 0 and the
                    // failure is final.
                    if (this.status == 133) {
                        if (retryCount < 1) {
                            state = 1;
                            break retryDecision;
                        }
                    }

                    state = 0;
                }

                if (state != 0) {
                    this.handler.reconnectAttempts = retryCount + 1;
                    MsgLogger.w("BLE|断开状态为133，尝试重连一次, retry=" + this.handler.reconnectAttempts);
                }

                // The link is marked down on both paths, before a reconnect is scheduled or the
                // port is closed.
                connectionManager.updateConnectionState(false);
                if (state != 0) {
                    ThreadPoolManager.getInstance().execute(new BleReadyTask(this.handler, 1));
                } else {
                    this.handler.reconnectAttempts = 0;
                    connectionManager.closePort();
                    // Any disconnect after a retry is reported as a failed connect, even with a
                    // different status. Only a plain disconnect with no retry reaches
                    // onDisconnect.
                    if (this.status == 133 || hadRetried) {
                        delegate.onConnectFailure("尝试重连失败");
                    } else {
                        delegate.onDisconnect();
                    }
                }
                break;
            case 1:
                delegate.onConnecting();
                break;
            case 2:
                this.handler.reconnectAttempts = 0;
                connectionManager.updateConnectionState(true);
                // Discovery prefers the connection manager's GATT object and falls back to the one
                // passed with the state change.
                BluetoothGatt bluetoothGatt = connectionManager.getBluetoothGatt();
                if (bluetoothGatt != null) {
                    bluetoothGatt.discoverServices();
                } else {
                    this.gatt.discoverServices();
                }
        }

    }

}
