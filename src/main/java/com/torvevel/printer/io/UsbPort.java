/*
 * Drives a USB printer through the Android USB host API. The constructor takes the device and
 * UsbManager and registers a receiver for the permission action and device detachment. openPort
 * requests permission if needed, and otherwise claims an interface, picks its bulk IN and OUT
 * endpoints and starts a PortReaderThread. sendChunks splits writes into 64-byte bulk transfers,
 * and readData does one bulk read from the IN endpoint. closePort unregisters the receiver, stops
 * the reader and releases the interface; clearing the connection there is also what ends a write
 * in progress.
 */
package com.torvevel.printer.io;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.torvevel.printer.PrinterManager;
import com.torvevel.printer.bean.PrinterDevices;
import com.torvevel.printer.utils.HexUtils;
import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.printer.utils.TPLSdkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import app.printer.port.PortReaderThread;
import app.printer.port.UsbStateReceiver;

/**
 * UsbPort for usb. This class uses an asynchronous thread to read usb data
 * received by the connected device.
 */
public class UsbPort extends PortManager {

    public UsbDeviceConnection connection;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint outEndpoint;

    public boolean connected = false;
    public UsbDevice device;
    public UsbInterface usbInterface;

    public PortReaderThread readThread = null;
    public final byte[] readBuffer = new byte[64];
    public final ByteArrayOutputStream receiveBuffer = new ByteArrayOutputStream();

    public final Object lock = new Object();
    /**
     * Created with the port and handed this instance; closePort sets it to null once it has been
     * unregistered.
     */
    public UsbStateReceiver usbReceiver = new UsbStateReceiver(this);

    public UsbManager usbManager;

    /**
     * @param printerDevices the printer device holding the usb device
     */
    public UsbPort(PrinterDevices printerDevices) {
        super(printerDevices);
        this.device = printerDevices.getUsbDevice();
        Context context = PrinterManager.INSTANCE.getAppContext();
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        try {
            IntentFilter usbFilter = new IntentFilter();
            // This action string must match the Intent that openPort wraps in its permission
            // PendingIntent, or the receiver would not get the reply.
            usbFilter.addAction("com.android.example.USB_PERMISSION");
            usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            // Android 14 requires an export flag on receivers registered at runtime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(usbReceiver, usbFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(usbReceiver,usbFilter);
            }
        } catch (Exception e) {
            // A failed registration is only logged; the port is still constructed.
            MsgLogger.e("UsbPort registerReceiver error >>>>>>>>>>>>>" + e.getMessage());
        }
    }

    public final void sendChunks(byte[] dataBytes) {
        // The data is split by getListByteArray with a piece size of 64, and each piece is sent in
        // order with a 1000 ms timeout.
        List<byte[]> chunkedBytes = TPLSdkUtils.getListByteArray(dataBytes, 64);
        int dataPassCount = 0;
        for (int i = 0; i < chunkedBytes.size(); ) {
            // The field is read once per pass so the null check and the transfer use the same
            // reference.
            UsbDeviceConnection usbConnection = connection;
            // closePort, as on unplugging, clears the connection: the write stops and fails.
            if (usbConnection == null) {
                break;
            }
            int intSend = usbConnection.bulkTransfer(outEndpoint, chunkedBytes.get(i), chunkedBytes.get(i).length, 1000);
            MsgLogger.e("usb send result >>>>>>>>>>>>>>>" + intSend);
            // A piece is retried every 50 ms until bulkTransfer returns a positive count. There is
            // no retry limit, but an interrupt or a closed port ends the loop.
            if (intSend > 0) {
                // Adds the count bulkTransfer reports, not the piece length, and only then moves
                // on to the next piece.
                dataPassCount += intSend;
                i++;
            } else {
                MsgLogger.e("usb send error >>>>>>>>>>>>>");
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    MsgLogger.e("usb send InterruptedException >>>>>>>>>>>>>>>" + e.getMessage());
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        chunkedBytes.clear();
        // Success needs the reported counts to add up to the full length: for 150 bytes sent as
        // 64, 64 and 22 the sum is 150 and success fires, while a break after two pieces leaves
        // 128 and a failure is reported through callConnectFailure.
        if (dataPassCount == dataBytes.length) {
            callWriteDataSuccess();
            MsgLogger.e("usbPort send success >>>>>>>>>>>>>>>>>>>>>>>>>");
        } else {
            callConnectFailure("write data fail >>>>>>>>>>>>>>>>>>>>>>>>>");
        }
    }

    @Override
    public void writeDataImmediately(byte[] data, boolean continueOnError) {
        // Null data throws at once; a missing connection reports a failure through the callback
        // and sends nothing.
        if (data == null) {
            throw new RuntimeException("data is empty");
        }
        if (connection == null) {
            callConnectFailure("no connect");
            return;
        }
        sendChunks(data);
    }

    /**
     * Unlike the byte[] overload, a missing connection throws IOException instead of calling back;
     * the vector is converted to an array before it is chunked.
     */
    public void writeDataImmediately(Vector<Byte> data, boolean continueOnError) throws IOException {
        if (data == null) {
            throw new RuntimeException("data is empty");
        }
        if (connection == null) {
            throw new IOException("no connect");
        }
        sendChunks(TPLSdkUtils.convertVectorByteToBytes(data));
    }

    @Override
    public synchronized void closePort() {
        super.closePort();
        MsgLogger.e("usb close port >>>>>>>>>>>>>>>>>");
        if (usbReceiver != null) {
            // The receiver is set to null only when unregistering succeeds, so a failed attempt
            // leaves it to be tried again on the next close.
            try {
                PrinterManager.INSTANCE.getAppContext().unregisterReceiver(usbReceiver);
                usbReceiver = null;
            } catch (Exception e) {
                MsgLogger.e("usb unregisterReceiver >>>>>>>>>>>>>>>>> " + e.getMessage());
            }
        }
        connected = false;
        if (readThread != null) {
            // The reader loop is stopped by its flag and an interrupt before the USB handles go
            // away.
            readThread.running = false;
            readThread.interrupt();
            readThread = null;
        }
        if (usbManager != null) {
            usbManager = null;
        }
        if (device != null) {
            device = null;
        }
        // The interface is released and the connection closed only when both were set, and the
        // endpoints are cleared with them so stale ones do not outlive the connection.
        if (usbInterface != null && connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
            usbInterface = null;
            inEndpoint = null;
            outEndpoint = null;
        }
    }
    public String getDeviceInfo() throws IOException {
        if (connection == null) {
            throw new IOException("no connect");
        }
        int intInterface = usbInterface.getId();
        // Puts the interface id in the upper byte of the index value: id 0 gives 0, id 1 gives
        // 256.
        int intPrinter = intInterface << 8;
        String strInf = "";
        byte[] byteInf = new byte[256];
        // class request (device to host, interface recipient), request 0; reply starts with a 2-byte length
        int dataLen = connection.controlTransfer(161, 0, 0, intPrinter, byteInf, 256, 2000);
        if (dataLen > 0) {
            MsgLogger.e("hex \t" + HexUtils.byte2HexStr(byteInf));
            // Skips the 2-byte length prefix, so a dataLen of 40 gives a 38-byte string decoded
            // with the platform default charset.
            strInf = new String(byteInf, 2, dataLen - 2);
            MsgLogger.e("str >>>>>>>>>>>>>>>>>>" + strInf);
        }
        return strInf;
    }

    @Override
    public boolean isConnect() {
        return connected;
    }

    //查找所有端点，找出接收地址与发送地址
    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public void openPort() {
        if (device == null) {
            MsgLogger.e("USB devices is null >>>>>>>>>>>>>>>");
            callConnectFailure("USB devices is null");
            return;
        }
        // Connecting is announced before the permission check, so a device without permission gets
        // this callback but no success or failure from this call.
        callConnecting();
        if (!usbManager.hasPermission(device)) {
            MsgLogger.e("USB is not permission >>>>>>>>>>>>>>>>>");
            PendingIntent permissionIntent;
            Context context = PrinterManager.INSTANCE.getAppContext();
            // Android 12 (API 31) requires a mutability flag on a PendingIntent, so FLAG_IMMUTABLE
            // is given there and no flags below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionIntent = PendingIntent.getBroadcast(
                        context,
                        0,
                        new Intent("com.android.example.USB_PERMISSION"),
                        PendingIntent.FLAG_IMMUTABLE
                );
            } else {
                permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
            }
            usbManager.requestPermission(device, permissionIntent);
            // Only the permission request is made; the device is not opened in this call.
            return;
        }
        UsbInterface iface = null;
        int iCount = device.getInterfaceCount();
        // Stops at the first printer-class interface; if none matches, iface is left as the last
        // interface checked, and it stays null only when the device has no interfaces.
        for (int i = 0; i < iCount; i++) {
            iface = device.getInterface(i);
            if (iface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                break;
            }
        }
        if (iface != null) {
            usbInterface = iface;
            connection = null;
            connection = usbManager.openDevice(device);
            if (connection != null && connection.claimInterface(iface, true)) {
                int endpointCount = iface.getEndpointCount();
                for (int index = 0; index < endpointCount; index++) {
                    UsbEndpoint endpoint = iface.getEndpoint(index);
                    // Only bulk endpoints are kept; if several share a direction, the last one
                    // found wins.
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            outEndpoint = endpoint;
                        } else {
                            inEndpoint = endpoint;
                        }
                    }
                }
            }
        }
        // Both a bulk OUT and a bulk IN endpoint are required; otherwise failure is reported and
        // no reader starts.
        if (outEndpoint == null || inEndpoint == null) {
            MsgLogger.e("输出断点为空 >>>>>>>>>>>>>>>>>>> ");
            callConnectFailure("output breakpoint is empty");
            return;
        }
        // Success is reported before the device ID query and before the reader starts; connected
        // becomes true only after both, and an error from the query is only logged.
        callConnectSuccess();
        try {
            MsgLogger.e("deviceInfo >>>>>>>>>>>>>>>>>>> " + getDeviceInfo());
        } catch (IOException e) {
            MsgLogger.e("ioException >>>>>>>>>>>>>>>>>>> " + e.getMessage());
        }
        readThread = new PortReaderThread(this, 2);
        readThread.start();
        connected = true;
    }

    public boolean readData(byte[] buffer, final int length, final long timeout) {
        if (connection == null) {
            return false;
        }
        // Returns true only when bulkTransfer moves exactly length bytes within the timeout, which
        // is cast to int milliseconds; a short read, an error or a missing connection gives false.
        int result = connection.bulkTransfer(inEndpoint, buffer, length, (int) timeout);
        return result == length;
    }
}
