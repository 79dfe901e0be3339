/*
 * Runnable that performs one step of a GATT reconnect, chosen by type. Type 0 closes the given
 * GATT and schedules a type 1 task 200 ms later on the shared main handler. Any other type
 * reconnects the stored device if the retry budget allows; otherwise it hands over to
 * handleConnectionLost.
 */
package com.brinovia.wifi.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public  final class BwGattRetryTask implements Runnable {
    public final int type;
    public final FscBleCentralBwGattCallback owner;
    public final BluetoothGatt gatt;

    public BwGattRetryTask(FscBleCentralBwGattCallback owner, BluetoothGatt gatt, int type) {
        this.type = type;
        this.owner = owner;
        this.gatt = gatt;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                FscBleCentralBwGattCallback gattCallback = owner;
                FscBleCentralBwApiImp scanner = gattCallback.bwApi;
                BluetoothGatt nonNullGatt = gatt;
                scanner.close(nonNullGatt);
                scanner.mainHandler.postDelayed(new BwGattRetryTask(gattCallback, nonNullGatt, 1), 200L);
                break;
            }
            default: {
                FscBleCentralBwApiImp scanner = owner.bwApi;
                // The counter starts at 0 in connectDevice, so the checks at 0 through 5 pass.
                // That gives six reconnect attempts, and the seventh call gives up.
                if (scanner.connectRetryCount <= 5) {
                    scanner.connectRetryCount++;
                    // The new client replaces the field, so later writes and disconnect() use it.
                    // It uses autoConnect false and LE transport, as connectDevice does.
                    scanner.bluetoothGatt = scanner.bluetoothDevice.connectGatt(FscBleCentralBwApiImp.appContext, false, scanner.gattCallback, BluetoothDevice.TRANSPORT_LE);
                } else {
                    FscBleCentralBwApiImp.handleConnectionLost(scanner, gatt);
                }
                break;
            }
        }
    }
}
