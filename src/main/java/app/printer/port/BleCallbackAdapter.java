/*
 * Adapts BLE handler events into calls on one BleBluetoothPort, passing each event straight to
 * that port's matching call method.
 */
package app.printer.port;

import com.torvevel.printer.io.BleBluetoothPort;
import com.torvevel.printer.io.ble.BleCallbackHandler;

public final class BleCallbackAdapter implements BleCallbackHandler.PortEventDelegate {
    public final BleBluetoothPort port;

    public BleCallbackAdapter(BleBluetoothPort bleBluetoothPort) {
        this.port = bleBluetoothPort;
    }

    public final void onConnectFailure(String message) {
        this.port.callConnectFailure(message);
    }

    public final void onConnectSuccess() {
        this.port.callConnectSuccess();
    }

    public final void onConnecting() {
        this.port.callConnecting();
    }

    /**
     * A disconnect event closes the port rather than invoking a separate disconnect callback.
     */
    public final void onDisconnect() {
        this.port.closePort();
    }

    public final void onReceive(byte[] data) {
        this.port.callReceive(data);
    }
}
