/*
 * Listener for both BLE data-handler types that reports each completed write to the port.
 */
package app.printer.port;

import com.torvevel.printer.io.BleBluetoothPort;
import com.torvevel.printer.io.ble.DefaultBleDataHandler;
import com.torvevel.printer.io.ble.FeasyBleDataHandler;

public final class WriteCallback implements FeasyBleDataHandler.DataEventListener, DefaultBleDataHandler.DataEventListener {
    public final BleBluetoothPort port;
    public final int mode;

    public WriteCallback(BleBluetoothPort bleBluetoothPort, int mode) {
        this.mode = mode;
        this.port = bleBluetoothPort;
    }

    /**
     * Both the mode 0 path and every other mode call callWriteDataSuccess, so mode does not change
     * the result.
     */
    public final void onWriteDataSuccess() {
        switch (this.mode) {
            default: {
                this.port.callWriteDataSuccess();
                return;
            }
            case 0:
        }
        this.port.callWriteDataSuccess();
    }
}
