/*
 * Runnable carrying text: kind 0 reports it as a connection failure, and any other kind passes it
 * on for printer model mapping.
 */
package app.dispatch2;

import com.torvevel.printer.PrinterManager$connectPrinter$2$1;
import com.torvevel.printer.PrinterManager$initCustomParser$1;

public final class PrinterStringTask implements Runnable {
    public final int kind;
    public final String text;

    public PrinterStringTask(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PrinterManager$connectPrinter$2$1.dispatchFailure(text);
                return;
            default:
                PrinterManager$initCustomParser$1.mapPrinterModel(text);
                return;
        }
    }
}
