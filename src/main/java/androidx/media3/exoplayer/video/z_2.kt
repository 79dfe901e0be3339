/*
 * Packs many small deferred tasks into one Runnable. The constructor stores an int selector b and
 * two untyped arguments c and d, and run() switches on b, casts c and d to the types that branch
 * expects, and does one action. Branches cover video event forwarding, camera preview surfaces, a
 * spherical view's surface swap, BLE scan results and writes, a date input error, thread renaming,
 * banner data, background state updates, network type detection, future cancellation and an RFCOMM
 * server socket. No branch shares state with another. Each run reads only b, c, d and objects
 * reachable from them.
 */
package androidx.media3.exoplayer.video

import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.view.Surface
import android.view.View

import androidx.camera.core.CameraSelector
import androidx.camera.core.SurfaceRequest
import androidx.camera.view.CameraController
import androidx.camera.view.PreviewView
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.BackgroundThreadStateHandler
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.viewpager2.widget.ViewPager2

import blescan.BleScanCallback
import callbacks.BackgroundStateUpdate
import callbacks.TelephonyNetworkCallback

import com.brinovia.ble.controler.FscBleCentralApiImp
import com.brinovia.ble.utils.BrinoviaUtil
import com.brinovia.common.bean.FscDevice
import com.brinovia.common.utils.MsgLogger
import com.brinovia.spp.bean.BluetoothDeviceWrapper
import com.brinovia.spp.controler.FscSppCentralApiImp
import com.brinovia.wifi.ble.FscBleCentralBwApiImp
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.R
import com.google.android.material.datepicker.h_2
import com.google.android.material.datepicker.j0_2
import com.google.common.base.Function
import com.google.common.base.Supplier
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalNotification
import com.google.common.collect.ImmutableCollection
import com.google.common.util.concurrent.Callables
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.common.util.concurrent.s0
import com.torvevel.common.guide.GuideManager
import com.torvevel.tplprinter.ui.xpopup.ImageViewerXPopup
import com.torvevel.tplprinter.ui.xpopup.LabelTextEditPopup
import com.tencent.bugly.common.reporter.IReporter
import com.tencent.bugly.common.reporter.data.ReportData
import com.tencent.rmonitor.base.reporter.ReporterMachine
import com.tencent.rmonitor.looper.meta.StackQueue
import com.tencent.rmonitor.looper.provider.StackQueueProvider
import com.tencent.rmonitor.sla.AttaEventReporter
import com.zhpan.bannerview.BannerViewPager

import java.io.IOException
import java.lang.reflect.Field
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext

/**
 * b picks the branch in run(), and c and d are its two arguments, whose real types depend on b.
 * All three are set once at construction, so a given instance always performs the same action each
 * time it runs.
 */
class z_2(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?) : Runnable {

    /**
     * Casts happen inside the branch, so a selector paired with arguments of the wrong types fails
     * with ClassCastException only when run() executes, not at construction. Any selector outside
     * 0 to 28, negative ones included, falls to the last branch.
     */
    override fun run() {
        when (b) {
            // Selectors 0 to 2 forward d to the listener held in the dispatcher's b field. Only
            // the callback differs: size change, codec error or decoder release. castNonNull only
            // narrows the type, so a null b fails at the call itself.
            0 -> Util.castNonNull((c as VideoRendererEventListener.EventDispatcher).b)
                .onVideoSizeChanged(d as VideoSize?)

            1 -> Util.castNonNull((c as VideoRendererEventListener.EventDispatcher).b)
                .onVideoCodecError(d as Exception?)

            2 -> Util.castNonNull((c as VideoRendererEventListener.EventDispatcher).b)
                .onVideoDecoderReleased(d as String?)

            // Selectors 3 to 5 pass c and d unchanged to static helpers on the named classes, with
            // c first except in case 5 where the Runnable comes first.
            3 -> PlayerView.a(c as PlayerView?, d as Bitmap?)
            4 -> `MultiInstanceInvalidationClient$callback$1`.a(
                c as MultiInstanceInvalidationClient?,
                d as Array<String>?
            )

            5 -> {
                TransactionExecutor.a(
                    c as Runnable?,
                    d as TransactionExecutor?
                )
            }

            // Only assigns the field a; nothing else on the controller is touched here.
            6 -> (c as CameraController).a = d as CameraSelector?
            7 -> (c as androidx.camera.view.d).a.r.onSurfaceRequested(
                d as SurfaceRequest?
            )

            8 -> {
                // The h and g fields are cleared only when h is the very object passed in d
                // (identity, not equals). A callback for an object already replaced therefore
                // leaves the newer h and g in place. The l cleanup below runs in either case.
                val previewSurfaceController = c as androidx.camera.view.i_2
                val surface = previewSurfaceController.h
                if (surface != null && surface === d) {
                    previewSurfaceController.h = null
                    previewSurfaceController.g = null
                }
                // l is nulled right after l.a() runs, so a second run of this task skips the call
                // instead of repeating it.
                val surfaceProcessorNode = previewSurfaceController.l
                if (surfaceProcessorNode != null) {
                    surfaceProcessorNode.a()
                    previewSurfaceController.l = null
                }
            }

            // Reports the texture's timestamp as read at the moment this task runs, not when it
            // was posted.
            9 -> (c as PreviewView.OnFrameUpdateListener).onFrameUpdate((d as SurfaceTexture).timestamp)
            10 -> {
                val sphericalGLSurfaceView = c as SphericalGLSurfaceView
                // The old surface (i) and texture (h) are saved before the fields are overwritten,
                // so they can still be released after the swap.
                val surface2 = sphericalGLSurfaceView.i
                val surface3 = sphericalGLSurfaceView.h
                val surfaceTexture = d as SurfaceTexture
                val surface = Surface(surfaceTexture)
                sphericalGLSurfaceView.h = surfaceTexture
                sphericalGLSurfaceView.i = surface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during notification do not change this pass.
                val it: Iterator<SphericalGLSurfaceView.VideoSurfaceListener> =
                    (sphericalGLSurfaceView.b as CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>).iterator()
                while (true) {
                    if (!(it.hasNext())) {
                        break
                    }
                    it.next().onVideoSurfaceCreated(surface)
                }
                // Release the previous texture and surface only after listeners got the new one.
                if (surface3 != null) {
                    surface3.release()
                }
                if (surface2 != null) {
                    surface2.release()
                }
            }

            11 -> {
                val bleScanCallback = c as BleScanCallback
                val scanResult = d as ScanResult
                // scanRecord is dereferenced with !!, so a result without a scan record throws
                // NullPointerException before any device is built.
                val bluetoothDevice =
                    scanResult.device
                val address = bluetoothDevice.address
                val rssi = scanResult.rssi
                val scanRecord: ByteArray? =
                    scanResult.scanRecord!!.bytes
                val fscDevice = FscDevice(bluetoothDevice.name, address, bluetoothDevice, rssi, "BLE")
                fscDevice.setScanRecord(scanRecord)
                BrinoviaUtil.parseAdvData(fscDevice, scanRecord)
                // The FscDevice is built and its advertising data parsed before the type check.
                // Filtered devices still pay that cost but are never reported.
                val type = bluetoothDevice.type
                // Only LE and dual-mode devices are reported.
                if (type != 2 && type != 3) {
                    return
                }
                ((bleScanCallback.centralApi as FscBleCentralApiImp).callbacks.blePeripheralFound(
                    fscDevice,
                    rssi,
                    scanRecord
                ))
            }

            12 -> {
                val fscBleCentralBwApiImp = c as FscBleCentralBwApiImp
                // The value is set on the characteristic first; the write after the wait sends
                // whatever value it holds then.
                val bArr2 = d as ByteArray?
                fscBleCentralBwApiImp.characteristic.setValue(bArr2)
                // Wait until the GATT connection is no longer busy before writing.
                try {
                    // Polls the GATT object's private mDeviceBusy flag through reflection every 6
                    // ms and leaves the loop only once it reads false. The loop has no count
                    // limit.
                    while (true) {
                        val field: Field =
                            fscBleCentralBwApiImp.bluetoothGatt.javaClass.getDeclaredField("mDeviceBusy")
                        field.isAccessible = true
                        if (!(field.get(fscBleCentralBwApiImp.bluetoothGatt) as Boolean)) {
                            break
                        }
                        Thread.sleep(6L)
                    }
                } catch (e: Exception) {
                    // Any reflection failure, such as the field not existing, lands here. The code
                    // then waits a flat 100 ms once instead of polling, and still writes.
                    try {
                        Thread.sleep(100L)
                    } catch (e2: InterruptedException) {
                        e2.printStackTrace()
                    }
                }
                fscBleCentralBwApiImp.writeCharacteristic(fscBleCentralBwApiImp.characteristic)
            }

            13 -> {
                // Builds a three-line error: an invalid-format message, the expected pattern from
                // d, and an example date formatted with the helper's d. Spaces in the pattern and
                // the example become non-breaking spaces so neither is split across lines.
                val formatArgs = arrayOfNulls<Any>(1)
                val dateTextInputHelper = c as h_2
                val textInputLayout =
                    dateTextInputHelper.b
                val context = textInputLayout.getContext()
                val string = context.getString(R.string.mtrl_picker_invalid_format)
                val format2 =
                    String.format(
                        context.getString(R.string.mtrl_picker_invalid_format_use),
                        (d as String).replace(' ', '\u00a0')
                    )
                val string2 = context.getString(R.string.mtrl_picker_invalid_format_example)
                val simpleDateFormat =
                    dateTextInputHelper.d
                // The example date is built from the Calendar that j0_2.f() returns, formatted
                // with the helper's own date format.
                val date = Date(j0_2.f().timeInMillis)
                formatArgs[0] = simpleDateFormat.format(date).replace(' ', '\u00a0')
                textInputLayout.setError(string + "\n" + format2 + "\n" + String.format(string2, *formatArgs))
                // a() on the helper is called only after the error text is set.
                dateTextInputHelper.a()
            }

            14 -> (c as s0).k(d as ImmutableCollection<*>?)
            15 -> {
                val runnable = d as Runnable
                // Renames the current thread to the supplier's string while d runs. The old name
                // is restored in finally, so it comes back even if d throws.
                val currentThread = Thread.currentThread()
                val oldName = currentThread.getName()
                val valid: Boolean =
                    Callables.trySetName((c as Supplier<*>).get() as String?, currentThread)
                try {
                    runnable.run()
                } finally {
                    // The old name is restored only if the first rename succeeded; otherwise the
                    // thread keeps whatever name it had.
                    if (valid) {
                        Callables.trySetName(oldName, currentThread)
                    }
                }
            }

            // Selectors 16 to 21 hand c and d straight to static helpers on the named classes,
            // with no checks here.
            16 -> GuideManager.onAnchorReady(
                c as GuideManager,
                d as View?
            )

            17 -> ImageViewerXPopup.scaleBitmapToView(
                c as PhotoView,
                d as Ref.ObjectRef<Bitmap?>?
            )

            18 -> LabelTextEditPopup.measurePagerHeight(
                c as View,
                d as ViewPager2
            )

            19 -> ReporterMachine.b(
                c as ReportData?,
                d as IReporter.ReportCallback?
            )

            20 -> StackQueueProvider.a(
                c as StackQueueProvider,
                d as StackQueue?
            )

            21 -> AttaEventReporter.a(
                c as AttaEventReporter,
                d as ArrayList<*>?
            )

            22 -> {
                val bannerViewPager = c as BannerViewPager<Any?>
                // Nothing happens unless the view is attached, d is a non-null list and the
                // adapter field j exists. Otherwise the update is dropped, not queued.
                if (bannerViewPager.isAttachedToWindow()) {
                    val list = d as List<Any?>?
                    if (list != null && bannerViewPager.j != null) {
                        // Looping is stopped before the adapter data changes and restarted only
                        // after the current item and list are reapplied. The auto-scroll therefore
                        // never runs against half-updated data.
                        bannerViewPager.stopLoop()
                        bannerViewPager.j.setData(list)
                        bannerViewPager.j.notifyDataSetChanged()
                        bannerViewPager.d(bannerViewPager.getCurrentItem())
                        bannerViewPager.c(list)
                        bannerViewPager.startLoop()
                    }
                }
            }

            23 -> {
                val backgroundThreadStateHandler = c as BackgroundThreadStateHandler<Any?>
                // The function in d maps the current state e to a new one, which replaces e at
                // once on this thread. The new state is then posted as a BackgroundStateUpdate
                // built with selector 1.
                val backgroundThreadState =
                    (d as Function<Any?, Any?>).apply(backgroundThreadStateHandler.e)
                backgroundThreadStateHandler.e = backgroundThreadState
                val backgroundStateUpdate =
                    BackgroundStateUpdate(
                        backgroundThreadStateHandler,
                        backgroundThreadState,
                        1
                    )
                val handlerWrapper = backgroundThreadStateHandler.b
                // Posting is skipped when the handler's looper thread has died. e is already
                // updated, but that thread never gets the update.
                if (handlerWrapper.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(backgroundStateUpdate)
                }
            }

            24 -> {
                val networkTypeObserver = c as NetworkTypeObserver
                val intentFilter = IntentFilter()
                // Listens for the connectivity-change broadcast with an androidx.appcompat.app.c0
                // built from selector 2 and the observer. registerReceiver needs a
                // BroadcastReceiver, so c0 is one.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                (d as Context).registerReceiver(
                    androidx.appcompat.app.c0(
                        2,
                        networkTypeObserver
                    ), intentFilter
                )
            }

            25 -> {
                // The observer is taken from the receiver's b field.
                val networkTypeObserver = (c as androidx.appcompat.app.c0).b as NetworkTypeObserver
                val context2 = d as Context
                val connectivityManager =
                    (context2.getSystemService("connectivity") as ConnectivityManager?)
                // Maps the active network to a network type; 0 when it cannot be determined.
                var networkType = 0
                if (connectivityManager != null) {
                    var activeNetworkInfo: NetworkInfo? = null
                    var accessDenied = false
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo()
                    } catch (e3: SecurityException) {
                        accessDenied = true
                    }
                    if (!accessDenied) {
                        networkType = if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            1
                        } else {
                            // The outer switch maps the network's type and the inner one its
                            // subtype. Example: type 1 gives 2, and type 0 with subtype 13 gives
                            // 5. Subtype 20 gives 9 from API 29 and 0 below it, and any other
                            // unlisted subtype gives 6.
                            when (activeNetworkInfo.getType()) {
                                0, 4, 5 -> when (activeNetworkInfo.getSubtype()) {
                                    1, 2 -> 3
                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                    13 -> 5
                                    18 -> 2
                                    20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                                    else -> 6
                                }

                                1 -> 2
                                6 -> 5
                                9 -> 7
                                else -> 8
                            }
                        }
                    }
                }
                // On API 31 and above, a result of 5 is not reported directly. A
                // TelephonyNetworkCallback is registered on networkTypeObserver.a and then
                // unregistered right away; 5 is reported here only if either call throws a
                // RuntimeException.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val telephonyManager =
                            Assertions.checkNotNull(context2.getSystemService("phone") as TelephonyManager?)
                        val networkTypeCallback =
                            TelephonyNetworkCallback(networkTypeObserver)
                        telephonyManager.registerTelephonyCallback(
                            networkTypeObserver.a,
                            networkTypeCallback
                        )
                        telephonyManager.unregisterTelephonyCallback(networkTypeCallback)
                    } catch (e4: java.lang.RuntimeException) {
                        networkTypeObserver.a(5)
                    }
                } else {
                    // Every other result, including 0 and 1, goes straight to the observer.
                    networkTypeObserver.a(networkType)
                }
            }

            // Cancellation of the SettableFuture in c is passed on to the future in d. With
            // cancel(false), a running task is not interrupted, and nothing happens if c is not
            // cancelled.
            26 -> if ((c as SettableFuture<*>).isCancelled) {
                (d as ListenableFuture<*>).cancel(false)
            }

            27 -> {
                val customUuid = d as String?
                val fscSppCentralApiImp = c as FscSppCentralApiImp
                try {
                    // With no adapter, the task ends silently without opening a server socket.
                    val bluetoothAdapter = fscSppCentralApiImp.bluetoothAdapter
                    if (bluetoothAdapter != null) {
                        // UUID.fromString parses d, so a malformed UUID string throws
                        // IllegalArgumentException. The IOException handler below does not catch
                        // that.
                        val listenUsingRfcommWithServiceRecord =
                            bluetoothAdapter.listenUsingRfcommWithServiceRecord(
                                "Brinovia",
                                UUID.fromString(customUuid)
                            )
                        FscSppCentralApiImp.CUSTOM_SPP_UUID = customUuid
                        MsgLogger.d("SPP SDK openSdpService => 开启SDP服务.")
                        // accept() blocks this thread until a client connects. The server socket
                        // is closed in finally right after, so each run accepts at most one
                        // connection.
                        fscSppCentralApiImp.bluetoothSocket =
                            try {
                                listenUsingRfcommWithServiceRecord.accept()
                            } finally {
                                listenUsingRfcommWithServiceRecord.close()
                            }
                        val remoteDevice =
                            fscSppCentralApiImp.bluetoothSocket.getRemoteDevice()
                        MsgLogger.d(
                            "SPP SDK 接受客户连接 , 远端设备名字 => " + remoteDevice.name + " , 远端设备地址 => "
                                    + remoteDevice.address
                        )
                        // The wrapper is built and given the socket and connection callback only
                        // when the accepted socket reports connected.
                        if (fscSppCentralApiImp.bluetoothSocket.isConnected()) {
                            val bluetoothDeviceWrapper =
                                BluetoothDeviceWrapper(
                                    remoteDevice.address,
                                    remoteDevice,
                                    FscSppCentralApiImp.KEY_DEVICE_TYPE_CLASSIC_BT,
                                    fscSppCentralApiImp
                                )
                            bluetoothDeviceWrapper.setSocket(
                                fscSppCentralApiImp.bluetoothSocket,
                                fscSppCentralApiImp.connectionCallback
                            )
                        }
                    }
                } catch (e5: IOException) {
                    e5.printStackTrace()
                }
            }

            28 -> {
                // Hands the continuation and the handler context to HandlerContext.a unchanged.
                val context = d as HandlerContext?
                HandlerContext.a(c as CancellableContinuation<*>?, context)
            }

            else -> (c as RemovalListener<Any?, Any?>).onRemoval(d as RemovalNotification<Any?, Any?>?)
        }
    }
}
