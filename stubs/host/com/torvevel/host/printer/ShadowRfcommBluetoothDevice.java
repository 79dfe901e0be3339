// Host stand-in for tests: a BluetoothDevice shadow adding the insecure RFCOMM socket call that Robolectric 4.18.1 lacks.
package com.torvevel.host.printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The insecure call hands out a new shadow socket for each connection (the secure one hands out
 * one socket for good, which stays closed after a disconnect), and tells the listener of this
 * device about it, so that a stand-in device can serve the socket's other end.
 */
@Implements(BluetoothDevice.class)
public class ShadowRfcommBluetoothDevice extends ShadowBluetoothDevice {
    private Consumer<BluetoothSocket> socketListener;

    public void setSocketListener(Consumer<BluetoothSocket> socketListener) {
        this.socketListener = socketListener;
    }

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        createRfcommSocketToServiceRecord(uuid); // Android's permission check
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        if (socketListener != null) {
            socketListener.accept(socket);
        }
        return socket;
    }
}
