/*
 * Runs one of two jobs against an SppBluetoothPort, picked by mode. Mode 0 is a watchdog that
 * polls every 200 ms for up to 10 seconds and fails a connection that is still pending. Any other
 * mode does the blocking socket connect, opens the streams, reports success and starts a
 * PortReaderThread in SPP mode. Both jobs change the connecting and connected flags under the port
 * lock, and whichever clears connecting first is the one that reports failure. This keeps a single
 * failure callback when both jobs give up together.
 */
package app.printer.port;

import com.torvevel.printer.io.SppBluetoothPort;
import com.torvevel.printer.utils.MsgLogger;

import java.io.IOException;
import java.util.UUID;

public final class SppConnectTask implements Runnable {
    public final SppBluetoothPort port;
    public final int mode;

    public SppConnectTask(SppBluetoothPort sppBluetoothPort, int mode) {
        this.mode = mode;
        this.port = sppBluetoothPort;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                // Timeout guard: fails the connection if it is still pending after 10 seconds
                SppBluetoothPort sppBluetoothPort = this.port;
                UUID uuid = SppBluetoothPort.sppUuid;
                try {
                    long deadline = System.currentTimeMillis() + 10000L;
                    // The wait ends early once the connect finishes (connecting false) or the port
                    // is aborted.
                    while (sppBluetoothPort.connecting && !sppBluetoothPort.aborted && System.currentTimeMillis() < deadline) {
                        try {
                            Thread.sleep(200L);
                        }
                        catch (InterruptedException interruptedException) {
                            // An interrupt ends the watchdog quietly with no failure report.
                            return;
                        }
                    }
                    // After the wait, only a connect that is still pending and not aborted counts
                    // as a timeout.
                    if (!sppBluetoothPort.connecting || sppBluetoothPort.aborted) {
                        return;
                    }
                    synchronized (sppBluetoothPort.lock) {
                        // Rechecked under the lock because the connect may have finished between
                        // the unlocked check and here.
                        if (!sppBluetoothPort.connecting) {
                            return;
                        }
                        sppBluetoothPort.connected = false;
                        sppBluetoothPort.connecting = false;
                    }
                    MsgLogger.e("SppBluetoothPort connect timeout >>> 10000ms");
                    try {
                        // Closing the connection makes a connect still blocked on the other thread
                        // fail; that thread then sees connecting already false and does not report
                        // a second failure.
                        sppBluetoothPort.closeConnection();
                    }
                    catch (IOException iOException) {
                        MsgLogger.e("Close after timeout error >>> " + iOException.getMessage());
                    }
                    sppBluetoothPort.callConnectFailure("[TIMEOUT] \u8fde\u63a5\u5931\u8d25: connect timeout");
                }
                catch (Exception exception) {
                    MsgLogger.e("Timeout guard error >>> " + exception.getMessage());
                    return;
                }
                try {
                    // The monitor thread is interrupted only after a timeout is reported; every
                    // earlier return skips this step.
                    Thread monitorThread = sppBluetoothPort.monitorThread;
                    if (monitorThread != null) {
                        monitorThread.interrupt();
                    }
                }
                catch (Exception ignored) {
                }
                return;
            }
            default: {
                SppBluetoothPort sppBluetoothPort = this.port;
                UUID uuid = SppBluetoothPort.sppUuid;
                try {
                    // An abort that came before this task ran skips the blocking connect entirely.
                    if (sppBluetoothPort.aborted) return;
                    sppBluetoothPort.socket.connect();
                    // Setting connected and clearing connecting under the lock stops a watchdog
                    // that wakes now from reporting a timeout.
                    synchronized (sppBluetoothPort.lock) {
                        sppBluetoothPort.connected = true;
                        sppBluetoothPort.connecting = false;
                    }
                    // Streams are taken before the success callback, so a listener can write right
                    // away.
                    sppBluetoothPort.inputStream = sppBluetoothPort.socket.getInputStream();
                    sppBluetoothPort.outputStream = sppBluetoothPort.socket.getOutputStream();
                    sppBluetoothPort.callConnectSuccess();
                    (sppBluetoothPort.reader = new PortReaderThread(sppBluetoothPort, 1)).start();
                }
                catch (Exception exception) {
                    boolean wasConnecting;
                    // Reading connecting under the lock decides whether this failure is reported:
                    // if the watchdog already timed out, wasConnecting is false and only the log
                    // line is written.
                    synchronized (sppBluetoothPort.lock) {
                        wasConnecting = sppBluetoothPort.connecting;
                        sppBluetoothPort.connected = false;
                        sppBluetoothPort.connecting = false;
                    }
                    if (wasConnecting) {
                        sppBluetoothPort.callConnectFailure("[ERROR] \u8fde\u63a5\u5931\u8d25: " + exception.getMessage());
                    }
                    MsgLogger.e("SppBluetoothPort connect Exception >>>>>>>>>>>>>>>>>" + exception.getMessage());
                    try {
                        sppBluetoothPort.closeConnection();
                    }
                    catch (IOException iOException) {
                        MsgLogger.e("Close after error >>> " + iOException.getMessage());
                    }
                }
                finally {
                    // The read thread is interrupted after both success and failure.
                    Thread readThread = sppBluetoothPort.readThread;
                    if (readThread != null) {
                        readThread.interrupt();
                    }
                }
            }
        }
    }
}
