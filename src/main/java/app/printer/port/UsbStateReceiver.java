package app.printer.port;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.torvevel.common.manager.ThreadPoolManager;
import com.torvevel.printer.io.UsbPort;
import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.tplprinter.ui.xpopup.XPopupTaskRunnable;

/**
 * USB events of one port: a granted permission opens the port again, and a detach of its device
 * closes it.
 */
public final class UsbStateReceiver extends BroadcastReceiver {
    public final UsbPort port;

    public UsbStateReceiver(UsbPort usbPort) {
        this.port = usbPort;
    }

    public final void onReceive(Context context, Intent intent) {
        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if ("com.android.example.USB_PERMISSION".equals(intent.getAction())) {
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                // openPort blocks on USB transfers, so it runs off the main thread.
                ThreadPoolManager.getInstance().execute(new XPopupTaskRunnable(16, this.port));
            }
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())
                && device != null && device.equals(this.port.device)) {
            MsgLogger.e("USB device detached >>>>>>>>>>>>>>>>>");
            this.port.closePort();
        }
    }
}
