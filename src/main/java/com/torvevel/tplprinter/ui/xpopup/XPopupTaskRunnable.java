package com.torvevel.tplprinter.ui.xpopup;

import android.bluetooth.BluetoothGattCallback;
import android.location.Location;
import android.media.AudioManager;

import androidx.appcompat.app.c0;
import androidx.camera.camera2.internal.compat.ApiCompat;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.l0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.customview.widget.ViewDragHelper;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.MetadataRetriever;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSession;

import analytics.EventTimeEvent;

import capture.CaptureTask;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.torvevel.printer.PrinterManager$initCustomParser$1;
import com.torvevel.printer.bean.ChipTypeInfo;
import com.torvevel.printer.io.UsbPort;
import com.torvevel.printer.io.ble.BleCallbackHandler;
import com.torvevel.printer.io.ble.DefaultBleConnectionManager;
import com.torvevel.printer.io.ble.FeasyBleCallbacks;
import com.torvevel.printer.io.ble.FeasyBleConnectionManager;
import com.torvevel.printer.utils.MsgLogger;
import com.tencent.bugly.proguard.x9;
import com.tencent.rmonitor.base.reporter.batch.CollectRecordDataRunnable;
import com.tencent.rmonitor.base.reporter.batch.ReportCacheImpl;
import com.tencent.rmonitor.sla.StatisticsReporter;
import com.zhpan.bannerview.BannerViewPager;

import ja.burhanrashid52.photoeditor.TextScaleTouchListener;

import java.util.concurrent.CountDownLatch;

import location.LocationRequestListener;

import media.RouteCallbacks;

import player.AudioNoisyReceiver;
import player.PlaybackWorker;
import player.VolumeState;
import player.VolumeStateTracker;

import service.BoundServiceConnection;

import sheet.SheetSettleRunnable;

/**
 * One Runnable dispatching many unrelated tasks by id. The target's runtime type must match the
 * cast for its id. Otherwise run() throws ClassCastException on the thread that executes it.
 */
public final class XPopupTaskRunnable implements Runnable {
    public final int id;
    public final Object target;

    public XPopupTaskRunnable(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                MenuCommandXPopup.dismissPopup((MenuCommandXPopup) this.target);
                return;
            case 1:
                PrinterCalibrationXPopup.notifyConfirm((PrinterCalibrationXPopup) this.target);
                return;
            case 2:
                UserProtectXPopup.notifyAgreed((UserProtectXPopup) this.target);
                return;
            case 3:
                x9.a((CountDownLatch) this.target);
                return;
            case 4:
                CollectRecordDataRunnable.a((CollectRecordDataRunnable) this.target);
                return;
            case 5:
                ReportCacheImpl.a((ReportCacheImpl) this.target);
                return;
            case 6:
                StatisticsReporter.b((StatisticsReporter) this.target);
                return;
            case 7:
                BannerViewPager.a((BannerViewPager) this.target);
                return;
            case 8:
                SheetSettleRunnable settleRunnable = (SheetSettleRunnable) this.target;
                // Cleared before settling continues, so a further settle step can be scheduled
                // from here.
                settleRunnable.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleRunnable.behavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.k;
                // Settling is finished, or there is no drag helper. The target state is applied
                // only while i equals 2, otherwise nothing changes.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    if (sideSheetBehavior.i == 2) {
                        sideSheetBehavior.a(settleRunnable.targetState);
                        return;
                    }
                    return;
                }
                // The view is still moving, so another step is scheduled toward the same target
                // state.
                settleRunnable.continueSettling(settleRunnable.targetState);
                return;
            case 9:
                ApiCompat.Api29Impl.onCameraAccessPrioritiesChanged(((androidx.camera.camera2.internal.compat.d) this.target).b);
                return;
            case 10:
                BoundServiceConnection serviceConnection = (BoundServiceConnection) this.target;
                // A second run throws instead of unbinding again. The flag is cleared before
                // unbindService is called.
                if (!serviceConnection.bound) {
                    throw new IllegalStateException("bindService must be called before unbind");
                }
                serviceConnection.bound = false;
                serviceConnection.context.unbindService(serviceConnection);
                return;
            case 11:
                androidx.media3.common.util.e_2 networkNotifier = (androidx.media3.common.util.e_2) this.target;
                // get() may return null, and then the network type change is dropped.
                NetworkTypeObserver.Listener listener = (NetworkTypeObserver.Listener) networkNotifier.a.get();
                if (listener != null) {
                    listener.onNetworkTypeChanged(networkNotifier.c.getNetworkType());
                    return;
                }
                return;
            case 12:
                TextScaleTouchListener.a((TextScaleTouchListener) this.target);
                return;
            case 13:
                Camera2CameraControl cameraControl = (Camera2CameraControl) this.target;
                // The pending future completes with null once and is cleared, so a later run does
                // nothing.
                CallbackToFutureAdapter.Completer completer = cameraControl.g;
                if (completer != null) {
                    completer.set(null);
                    cameraControl.g = null;
                }
                return;
            case 14:
                PrinterManager$initCustomParser$1.handleChipTypeInfo((ChipTypeInfo) this.target);
                return;
            case 15:
                CaptureTask captureTask = ((androidx.camera.core.imagecapture.f_2) ((l0_2) this.target).b).a;
                // Without a capture task, no start callback is sent.
                if (captureTask != null) {
                    captureTask.callback.onCaptureStarted();
                }
                return;
            case 16:
                ((UsbPort) this.target).openPort();
                return;
            case 17:
                AudioNoisyReceiver noisyReceiver = (AudioNoisyReceiver) this.target;
                // Noisy-audio reports go out only while the receiver is still registered, so a run
                // left queued after unregistering has no effect.
                if (noisyReceiver.manager.registered) {
                    noisyReceiver.listener.onAudioBecomingNoisy();
                    return;
                }
                return;
            case 18:
                androidx.media3.exoplayer.d audioDeviceMonitor = (androidx.media3.exoplayer.d) this.target;
                AudioManager audioManager = audioDeviceMonitor.a;
                if (audioManager != null) {
                    // checkNotNull throws if the manager is set but the callback b is null.
                    audioManager.unregisterAudioDeviceCallback(Assertions.checkNotNull(audioDeviceMonitor.b));
                    return;
                }
                return;
            case 19:
                androidx.media3.exoplayer.g_2 routeMonitor = (androidx.media3.exoplayer.g_2) this.target;
                // The controller callback is removed and c is cleared before the route callback is
                // removed. checkNotNull throws if a, b or c is null.
                Assertions.checkNotNull(routeMonitor.a).unregisterControllerCallback(RouteCallbacks.asControllerCallback(Assertions.checkNotNull(routeMonitor.c)));
                routeMonitor.c = null;
                routeMonitor.a.unregisterRouteCallback(RouteCallbacks.asRouteCallback(Assertions.checkNotNull(routeMonitor.b)));
                return;
            case 20:
                androidx.media3.exoplayer.k_2 sessionHolder = (androidx.media3.exoplayer.k_2) this.target;
                // A fresh audio session id is generated and published through the background state
                // handler rather than returned.
                Integer audioSessionId = Integer.valueOf(Util.generateAudioSessionIdV21(sessionHolder.d));
                sessionHolder.G.setStateInBackground(audioSessionId);
                return;
            case 21:
                MetadataRetriever metadataRetriever = (MetadataRetriever) this.target;
                // Holding the lock keeps h from changing between the null check and sending
                // message 4.
                synchronized (metadataRetriever.e) {
                    PlaybackWorker worker = metadataRetriever.h;
                    if (worker != null) {
                        worker.handler.obtainMessage(4).sendToTarget();
                    }
                }
                return;
            case 22:
                VolumeStateTracker tracker = (VolumeStateTracker) ((c0) this.target).b;
                // The read is skipped when no receiver is set. Otherwise state is re-read while
                // keeping the current type.
                if (tracker.receiver != null) {
                    BackgroundThreadStateHandler stateHandler = tracker.stateHandler;
                    stateHandler.setStateInBackground(tracker.readState(((VolumeState) stateHandler.get()).type));
                }
                return;
            case 23:
                DefaultBleConnectionManager bleManager = (DefaultBleConnectionManager) this.target;
                // Nothing happens if the connection already succeeded. The log text and the value
                // passed below both say 10000 ms, so they must be changed together.
                if (!bleManager.connected) {
                    MsgLogger.e("BLE\u8fde\u63a5\u8d85\u65f6(10000ms): mac=" + bleManager.mac);
                    BluetoothGattCallback gattCallback = bleManager.gattCallback;
                    // Only a BleCallbackHandler is told about the timeout. Any other callback type
                    // just gets the port closed.
                    if (gattCallback instanceof BleCallbackHandler) {
                        ((BleCallbackHandler) gattCallback).onConnectTimeout(10000L);
                    } else {
                        bleManager.closePort();
                    }
                }
                return;
            case 24:
                FeasyBleConnectionManager feasyManager = (FeasyBleConnectionManager) this.target;
                // connecting is checked and cleared under the lock, so a timeout that arrives
                // after connecting or after a stop returns early. Only one timeout acts.
                synchronized (feasyManager.lock) {
                    if (!feasyManager.connecting || feasyManager.connected) {
                        return;
                    }
                    feasyManager.connecting = false;
                }
                // These steps run outside the lock, in order: mark disconnected, disconnect the
                // client, then report the failure to the callback.
                MsgLogger.e("FEASY_BLE|\u8fde\u63a5\u8d85\u65f6(10000ms): mac=" + feasyManager.mac);
                feasyManager.updateConnectionState(false);
                feasyManager.client.disconnect();
                feasyManager.callback.onConnectFailure("BLE\u8fde\u63a5\u8d85\u65f6(10000ms)");
                return;
            case 25:
                FeasyBleCallbacks callbacks = (FeasyBleCallbacks) this.target;
                // Short pause before reopening the port
                try {
                    // This blocks the running thread for 300 ms. An interrupt ends the wait early
                    // and restores the interrupt flag, and the port is still reopened.
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                callbacks.port.openPort();
                return;
            case 26:
                LocationRequestListener locationListener = (LocationRequestListener) this.target;
                // The timeout is cleared first, then the listener receives null as its location
                // result.
                locationListener.timeout = null;
                locationListener.onLocationChanged((Location) null);
                return;
            case 27:
                DefaultAnalyticsCollector analyticsCollector = (DefaultAnalyticsCollector) this.target;
                AnalyticsListener.EventTime eventTime = analyticsCollector.generateCurrentPlayerMediaPeriodEventTime();
                // The event is sent before g is released.
                analyticsCollector.sendEvent(eventTime, 1028, new EventTimeEvent(eventTime, 5));
                analyticsCollector.g.release();
                return;
            case 28:
                androidx.media3.exoplayer.drm.d drmReference = (androidx.media3.exoplayer.drm.d) this.target;
                // d guards against a double release. The session is released, the entry is removed
                // from e.m and the flag is set, so later runs do nothing.
                if (!drmReference.d) {
                    DrmSession drmSession = drmReference.c;
                    if (drmSession != null) {
                        drmSession.release(drmReference.b);
                    }
                    drmReference.e.m.remove(drmReference);
                    drmReference.d = true;
                    return;
                }
                return;
            // Every id from 29 upward lands here and casts the target to b_2.
            default:
                ((androidx.media3.exoplayer.drm.b_2) this.target).release(null);
                return;
        }
    }
}
