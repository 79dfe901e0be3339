/*
 * Background reader for a PortManager, choosing Ethernet, SPP Bluetooth or USB handling by mode
 * and casting the port to match. Each loop reads into the port's reused buffer, copies exactly the
 * bytes read into a fresh array and hands it to the port's callReceive. Any exception ends the
 * thread after clearing the port's connected flag and calling callDisconnect. Clearing running
 * stops the loop only when it next checks the flag, so a blocking read must return first.
 */
package app.printer.port;

import java.io.EOFException;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import com.torvevel.printer.io.EthernetPort;
import com.torvevel.printer.io.PortManager;
import com.torvevel.printer.io.SppBluetoothPort;
import com.torvevel.printer.io.UsbPort;
import com.torvevel.printer.utils.HexUtils;
import com.torvevel.printer.utils.MsgLogger;
import com.torvevel.printer.utils.TPLSdkUtils;

public final class PortReaderThread extends Thread {
    public final int mode;
    public final PortManager port;
    /**
     * Set true at construction; it is checked only at the top of each loop pass.
     */
    public boolean running;

    public PortReaderThread(PortManager portManager, int mode) {
        super();
        this.running = true;
        this.mode = mode;
        this.port = portManager;
    }

    public final void run() {
        int mode = this.mode;
        // mode 0: Ethernet, mode 1: SPP Bluetooth, otherwise USB
        if (mode == 0) {
            EthernetPort ethernetPort = (EthernetPort) this.port;
            // The port's buffer is reused for every read, so each delivery gets its own copy.
            byte[] readBuffer = ethernetPort.readBuffer;
            try {
                while (this.running) {
                    MsgLogger.i(">>>>>>>>>>>>>>>>>>>>\u8bfb\u6570\u636e");
                    // The count is kept on the port as well as used locally.
                    ethernetPort.lastReadCount = ethernetPort.inputStream.read(readBuffer);
                    MsgLogger.i(">>>>>>>>>>>>>>>>>>>>" + ethernetPort.lastReadCount);
                    // A zero count delivers nothing, and the loop reads again while running is
                    // set; end of stream is handled as a read failure.
                    if (ethernetPort.lastReadCount < 0) throw new EOFException("end of stream");
                    if (ethernetPort.lastReadCount <= 0) continue;
                    // With a count of 5, the first 5 bytes are copied and delivered; the rest of
                    // the buffer holds stale data.
                    byte[] received = new byte[ethernetPort.lastReadCount];
                    System.arraycopy(readBuffer, 0, received, 0, ethernetPort.lastReadCount);
                    ethernetPort.callReceive(received);
                }
            }
            catch (Exception exception) {
                MsgLogger.e("IoReader Exception error >>>>>>>>>>>>>" + exception.getMessage());
                // On a read failure, connected is cleared before callDisconnect runs, so listeners
                // already see the port as disconnected.
                ethernetPort.connected = false;
                ethernetPort.callDisconnect();
            }
            return;
        }
        if (mode == 1) {
            SppBluetoothPort sppBluetoothPort = (SppBluetoothPort) this.port;
            byte[] readBuffer = sppBluetoothPort.buffer;
            try {
                while (this.running) {
                    sppBluetoothPort.mark = sppBluetoothPort.inputStream.read(readBuffer);
                    // Unlike the Ethernet branch, any count of zero or less simply loops again
                    // here.
                    if (sppBluetoothPort.mark <= 0) continue;
                    MsgLogger.i(">>>>>>>>>>>>>>>>>>>>\u8bfb\u6570\u636e\uff1a" + sppBluetoothPort.mark);
                    byte[] received = new byte[sppBluetoothPort.mark];
                    System.arraycopy(readBuffer, 0, received, 0, sppBluetoothPort.mark);
                    MsgLogger.i(">>>>>>>>>>>>>>>>>>>>" + HexUtils.byte2HexStr(received));
                    sppBluetoothPort.callReceive(received);
                }
            }
            catch (Exception exception) {
                MsgLogger.e("SppIoReader ex >>>>>>>>>>>>>>>>>>" + exception.getMessage());
                sppBluetoothPort.connected = false;
                sppBluetoothPort.callDisconnect();
            }
            return;
        }
        try {
            while (this.running) {
                UsbPort usbPort = (UsbPort) this.port;
                UsbDeviceConnection usbDeviceConnection = usbPort.connection;
                // With no connection yet, the loop spins until one is set or running is cleared.
                if (usbDeviceConnection == null) continue;
                UsbEndpoint usbEndpoint = usbPort.inEndpoint;
                byte[] readBuffer = usbPort.readBuffer;
                int bufferLength = readBuffer.length;
                // The 200 ms timeout makes bulkTransfer return regularly, so the running flag is
                // rechecked even when no data arrives.
                int readLength = usbDeviceConnection.bulkTransfer(usbEndpoint, readBuffer, bufferLength, 200);
                MsgLogger.e("usb read len >>>>>>>>>>>>>>" + readLength);
                // A timeout or error returns zero or less and is skipped rather than treated as a
                // disconnect.
                if (readLength <= 0) continue;
                // Under the port lock, the bytes are appended to receiveBuffer before notifyAll,
                // so a thread waiting on that lock finds them; callReceive also runs while the
                // lock is held.
                synchronized (((UsbPort) this.port).lock) {
                    byte[] received = TPLSdkUtils.subBytes(((UsbPort) this.port).readBuffer, 0, readLength);
                    ((UsbPort) this.port).receiveBuffer.write(received);
                    MsgLogger.e("byteArrayOutputStream write size >>>>>>>>>>" + ((UsbPort) this.port).receiveBuffer.size());
                    ((UsbPort) this.port).lock.notifyAll();
                    ((UsbPort) this.port).callReceive(received);
                }
            }
        }
        catch (Exception exception) {
            MsgLogger.e("usb port disconnect >>>>>>>>" + exception.getMessage());
            UsbPort usbPort = (UsbPort) this.port;
            usbPort.connected = false;
            usbPort.callDisconnect();
        }
    }
}
