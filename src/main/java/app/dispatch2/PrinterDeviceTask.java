/*
 * Runs one of three printer connection steps for a device set on whatever thread executes it: kind
 * 0 opens the port, 1 reports a successful connection, and any other value reports a disconnect.
 */
package app.dispatch2;

import com.torvevel.printer.PrinterManager;
import com.torvevel.printer.PrinterManager$connectPrinter$2$1;
import com.torvevel.printer.bean.PrinterDevices;

public final class PrinterDeviceTask implements Runnable {
    public final int kind;
    public final PrinterDevices devices;

    /**
     * Takes the devices before the kind, the reverse of the field order.
     */
    public PrinterDeviceTask(PrinterDevices devices, int kind) {
        this.kind = kind;
        this.devices = devices;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PrinterManager.openPortForDevices(devices);
                return;
            case 1:
                PrinterManager$connectPrinter$2$1.dispatchSuccess(devices);
                return;
            default:
                PrinterManager$connectPrinter$2$1.dispatchDisconnect(devices);
                return;
        }
    }
}
