/*
 * Timer job that, each time it fires, asks the BLE handler to request the MTU.
 */
package ble.task;

import com.torvevel.printer.io.ble.BleCallbackHandler;

import java.util.TimerTask;
import java.util.UUID;

public final class BleTimerTask extends TimerTask {

    public final BleCallbackHandler handler;

    public BleTimerTask(BleCallbackHandler handler) {
        this.handler = handler;
    }

    public void run() {
        UUID notifyUuid = BleCallbackHandler.notifyUuid;
        this.handler.requestMtu();
    }

}
