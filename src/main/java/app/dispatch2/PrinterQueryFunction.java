/*
 * Adapts a text result into a Function1 over a query callback: kind 0 reports the text as a
 * version result and any other kind as USB information, returning what the notify method returns.
 */
package app.dispatch2;

import com.torvevel.printer.PrinterManager$initCustomParser$1;
import com.torvevel.printer.interf.QueryCallback;

import kotlin.jvm.functions.Function1;

public final class PrinterQueryFunction implements Function1 {
    public final int kind;
    public final String text;

    public PrinterQueryFunction(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        // The input must be a QueryCallback, otherwise the cast throws ClassCastException.
        QueryCallback callback = (QueryCallback) obj;
        switch (this.kind) {
            case 0:
                return PrinterManager$initCustomParser$1.notifyVersionResult(text, callback);
            default:
                return PrinterManager$initCustomParser$1.notifyUsbInfoResult(text, callback);
        }
    }
}
