/*
 * Waits for a bond-state broadcast about the port's own device and reports the outcome to a
 * waiting thread through shared flags. The caller supplies a lock and two one-element boolean
 * arrays; the receiver writes both flags and calls notifyAll under that lock, so a waiter blocked
 * on it sees done and success change together.
 */
package app.printer.port;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvevel.printer.io.SppBluetoothPort;
import com.torvevel.printer.utils.MsgLogger;

public final class BondStateReceiver extends BroadcastReceiver {
    /**
     * One-element arrays let the receiver write results the constructing caller still holds
     * references to.
     */
    public final boolean[] done;
    public final Object lock;
    public final SppBluetoothPort port;
    public final boolean[] success;

    public BondStateReceiver(SppBluetoothPort sppBluetoothPort, Object object, boolean[] done, boolean[] success) {
        this.port = sppBluetoothPort;
        this.lock = object;
        this.done = done;
        this.success = success;
    }

    public final void onReceive(Context context, Intent intent) {
        // A null intent, another action, a missing device or a null address are ignored without
        // touching the flags.
        if (intent == null) {
            return;
        }
        if (!"android.bluetooth.device.action.BOND_STATE_CHANGED".equals(intent.getAction())) {
            return;
        }
        BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
        if (bluetoothDevice != null && bluetoothDevice.getAddress() != null) {
            SppBluetoothPort sppBluetoothPort = this.port;
            // Addresses are compared case-insensitively, so broadcasts for any other device are
            // skipped.
            if (!bluetoothDevice.getAddress().equalsIgnoreCase(sppBluetoothPort.macAddress)) {
                return;
            }
            // A missing extra falls back to 10, so it is read as not bonded.
            int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", 10);
            int previousBondState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", 10);
            // 12 = bonded, 10 = not bonded
            if (bondState == 12) {
                synchronized (this.lock) {
                    MsgLogger.i("[\u914d\u5bf9] \u914d\u5bf9\u6210\u529f");
                    this.done[0] = true;
                    this.success[0] = true;
                    this.lock.notifyAll();
                }
                return;
            }
            // States other than 12 and 10 are intermediate steps and leave the waiter blocked.
            if (bondState != 10) return;
            // Only a move from some other state into 10 counts as failure; a 10-to-10 broadcast is
            // ignored.
            if (previousBondState == 10) return;
            synchronized (this.lock) {
                MsgLogger.i("[\u914d\u5bf9] \u914d\u5bf9\u5931\u8d25");
                this.done[0] = true;
                this.success[0] = false;
                this.lock.notifyAll();
            }
            return;
        }
    }
}
