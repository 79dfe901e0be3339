/*
 * Packs a deferred action into one Runnable: the constructor stores an integer kind plus a
 * receiver and an argument, and run() casts both to the types that kind expects and performs one
 * of thirty branches. The branches cover printer query callbacks, camera capture callbacks and
 * surfaces, media playback updates, audio and route setup, DRM session setup, location and metrics
 * forwarding, and event bus dispatch. Instances share no state with each other. Callers must pair
 * each kind with a target and argument of the types its branch casts to, since a mismatch throws
 * ClassCastException when run() executes.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.media.AudioManager;
import android.media.ImageWriter;
import android.media.MediaRouter2;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.imagecapture.RequestWithCallback;
import androidx.camera.core.imagecapture.TakePictureManagerImpl;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.camera.core.impl.utils.MappingRedirectableLiveData;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.lifecycle.LiveData;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayerImplInternal$PlaybackInfoUpdate;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.d;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.f_2;
import androidx.media3.exoplayer.g_2;
import androidx.media3.exoplayer.k_2;
import androidx.media3.exoplayer.m_2;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Preconditions;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.common.util.concurrent.SettableFuture;
import com.torvevel.printer.PrinterManager;
import com.torvevel.printer.constant.QueryType;
import com.torvevel.printer.interf.QueryCallback;

import app.runtime.SwitchingExecutor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import kotlin.jvm.functions.Function1;

import capture.CallbackForwarder;

import playback.CompositeTimeline;
import playback.PlaybackSnapshot;
import playback.TimelineHolder;

import location.LocationDispatcher;
import location.SaveClickListener;

import events.TabConfigCallback;

import camera.SurfaceResultListener;

/**
 * Runs one of several deferred actions; {@link #kind} selects the action,
 * {@link #target} and {@link #arg} carry its receiver and argument.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Values 0 to 28 select a case in run(); any other value, including negatives, falls through
     * to the default branch that registers a camera output surface.
     */
    public final int kind;
    /**
     * Receiver of the action, cast according to kind; case 14 never reads it and case 16 treats it
     * as the Runnable to execute.
     */
    public final Object target;
    /**
     * Argument of the action, cast according to kind; case 16 expects a CountDownLatch here and
     * case 26 a Format.
     */
    public final Object arg;

    public MultiTaskRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fixes kind to 1, storing the callback as target and the action as arg, the reverse of the
     * parameter order, which is what case 1 in run() reads back.
     */
    public MultiTaskRunnable(Function1 action, QueryCallback callback) {
        this.kind = 1;
        this.target = callback;
        this.arg = action;
    }

    @Override
    public final void run() {
        // Declared outside the switch and only assigned in case 1.
        Function1 action;
        switch (this.kind) {
            // Reports a timeout for the given query type to the callback.
            case 0:
                PrinterManager.notifyTimeout((QueryCallback) this.target, (QueryType) this.arg);
                return;
            case 1:
                // Hands the stored function and callback to the printer manager, which decides how
                // and when the function is applied to the callback.
                QueryCallback callback = (QueryCallback) this.target;
                action = (Function1) this.arg;
                PrinterManager.invokeQueryAction(action, callback);
                return;
            // Cases 2 to 5 forward a final image, saved file results, a postview bitmap or a
            // failure to the forwarder's wrapped callback, on whatever thread runs this task.
            case 2:
                ImageProxy finalImage = (ImageProxy) this.arg;
                ((CallbackForwarder) this.target).callback.onFinalResult(finalImage);
                return;
            case 3:
                ImageCapture.OutputFileResults finalResults = (ImageCapture.OutputFileResults) this.arg;
                ((CallbackForwarder) this.target).callback.onFinalResult(finalResults);
                return;
            case 4:
                Bitmap postview = (Bitmap) this.arg;
                ((CallbackForwarder) this.target).callback.onPostviewBitmapAvailable(postview);
                return;
            case 5:
                ImageCaptureException failure = (ImageCaptureException) this.arg;
                ((CallbackForwarder) this.target).callback.onProcessFailure(failure);
                return;
            // Removes the request from the collection held by the manager, so it is no longer
            // tracked there.
            case 6:
                RequestWithCallback requestWithCallback = (RequestWithCallback) this.arg;
                ((TakePictureManagerImpl) this.target).e.remove(requestWithCallback);
                return;
            // The null checks turn a request without an in-memory callback, or a null image, into
            // a NullPointerException before onCaptureSuccess is reached.
            case 7:
                ImageProxy image2 = (ImageProxy) this.arg;
                TakePictureRequest request2 = (TakePictureRequest) this.target;
                ImageCapture.OnImageCapturedCallback callback2 = request2.getInMemoryCallback();
                Objects.requireNonNull(callback2);
                Objects.requireNonNull(image2);
                callback2.onCaptureSuccess(image2);
                return;
            case 8:
                Bitmap bitmap = (Bitmap) this.arg;
                TakePictureRequest request3 = (TakePictureRequest) this.target;
                // The on-disk callback takes precedence; if neither callback is set the bitmap is
                // dropped without any error.
                if (request3.getOnDiskCallback() != null) {
                    request3.getOnDiskCallback().onPostviewBitmapAvailable(bitmap);
                    return;
                } else {
                    if (request3.getInMemoryCallback() != null) {
                        request3.getInMemoryCallback().onPostviewBitmapAvailable(bitmap);
                        return;
                    }
                    return;
                }
            // Requires both an on-disk callback and non-null results, otherwise
            // NullPointerException is thrown instead of onImageSaved.
            case 9:
                TakePictureRequest request4 = (TakePictureRequest) this.target;
                ImageCapture.OnImageSavedCallback callback3 = request4.getOnDiskCallback();
                Objects.requireNonNull(callback3);
                ImageCapture.OutputFileResults outputFileResults = (ImageCapture.OutputFileResults) this.arg;
                Objects.requireNonNull(outputFileResults);
                callback3.onImageSaved(outputFileResults);
                return;
            case 10:
                ImageCaptureException imageCaptureException = (ImageCaptureException) this.arg;
                TakePictureRequest request5 = (TakePictureRequest) this.target;
                int hasOnDisk = 0;
                // Each flag is 1 when the matching callback is present and 0 when it is absent.
                int hasInMemory = request5.getInMemoryCallback() != null ? 1 : 0;
                if (request5.getOnDiskCallback() != null) {
                    hasOnDisk = 1;
                }
                // Exactly one callback must be set: with both present both flags are 1, neither
                // test matches, and the exception below is thrown; with neither present the same
                // happens.
                if (hasInMemory != 0 && hasOnDisk == 0) {
                    ImageCapture.OnImageCapturedCallback callback4 = request5.getInMemoryCallback();
                    Objects.requireNonNull(callback4);
                    callback4.onError(imageCaptureException);
                    return;
                }
                if (hasOnDisk != 0 && hasInMemory == 0) {
                    ImageCapture.OnImageSavedCallback callback5 = request5.getOnDiskCallback();
                    Objects.requireNonNull(callback5);
                    callback5.onError(imageCaptureException);
                    return;
                }
                throw new IllegalStateException("One and only one callback is allowed.");
            // Requires helper.c to be non-null and acts only on Wear devices; elsewhere, or when
            // no audio service exists, it returns without registering anything.
            case 11:
                Context context2 = (Context) this.arg;
                d helper = (d) this.target;
                Assertions.checkNotNull(helper.c);
                if (Util.isWear(context2)) {
                    AudioManager manager = (AudioManager) context2.getSystemService("audio");
                    if (manager == null) {
                        return;
                    }
                    helper.a = manager;
                    androidx.media3.exoplayer.c_2 deviceCallback = new androidx.media3.exoplayer.c_2(helper);
                    helper.b = deviceCallback;
                    // The device callback is delivered on the looper of the current thread, so
                    // this case must run on a thread that has a Looper or the check below throws.
                    Looper currentLooper = Looper.myLooper();
                    Assertions.checkNotNull(currentLooper);
                    manager.registerAudioDeviceCallback(deviceCallback, new Handler(currentLooper));
                    // Publishes the initial state only after the callback is registered.
                    helper.c.setStateInBackground(helper.a());
                    return;
                }
                return;
            // Requires checker.d to be non-null; the executor built from it is shared by the route
            // callback and the controller callback, and the initial state is published only after
            // both are registered.
            case 12:
                Context context3 = (Context) this.arg;
                g_2 checker = (g_2) this.target;
                Assertions.checkNotNull(checker.d);
                checker.a = MediaRouter2.getInstance(context3);
                checker.b = new androidx.media3.exoplayer.e_2();
                BackgroundThreadStateHandler backgroundThreadStateHandler = checker.d;
                Objects.requireNonNull(backgroundThreadStateHandler);
                SwitchingExecutor executor = new SwitchingExecutor(5, backgroundThreadStateHandler);
                checker.a.registerRouteCallback(executor, checker.b, g_2.e);
                f_2 controllerCallback = new f_2(checker);
                checker.c = controllerCallback;
                checker.a.registerControllerCallback(executor, controllerCallback);
                checker.d.setStateInBackground(g_2.a(checker.a));
                return;
            // Subtracts the update's operation acknowledgements from J and does nothing further
            // until the result reaches zero; with J at 3, an update carrying 2 leaves 1 and
            // returns, and a later update carrying 1 brings it to 0 and proceeds.
            case 13:
                ExoPlayerImplInternal$PlaybackInfoUpdate infoUpdate = (ExoPlayerImplInternal$PlaybackInfoUpdate) this.arg;
                k_2 player = (k_2) this.target;
                int pendingAcks = player.J - infoUpdate.operationAcks;
                player.J = pendingAcks;
                // The discontinuity reason and flag are recorded even while acknowledgements are
                // still pending, so a discontinuity reported by an earlier update is still applied
                // once the count reaches zero.
                if (infoUpdate.positionDiscontinuity) {
                    player.K = infoUpdate.discontinuityReason;
                    player.L = true;
                }
                if (pendingAcks == 0) {
                    Timeline timeline = infoUpdate.playbackInfo.timeline;
                    // When the timeline goes from non-empty to empty, A0 is set to -1 and B0 to 0.
                    if (!player.z0.timeline.isEmpty() && timeline.isEmpty()) {
                        player.A0 = -1;
                        player.B0 = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a CompositeTimeline with exactly as many
                        // child timelines as entries in o; each child is copied into the holder at
                        // the same index.
                        List<Timeline> timelines = Arrays.asList(((CompositeTimeline) timeline).timelines);
                        Assertions.checkState(timelines.size() == player.o.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((TimelineHolder) player.o.get(index)).timeline = timelines.get(index);
                        }
                    }
                    boolean discontinuity = player.L;
                    // Kept as the position passed to B when the discontinuity does not move the
                    // period or the requested position.
                    long positionUs = -9223372036854775807L;
                    if (discontinuity) {
                        // The position counts as changed if the period id differs or the requested
                        // position differs from the position currently held in z0.
                        boolean positionChanged = !infoUpdate.playbackInfo.periodId.equals(player.z0.periodId) || infoUpdate.playbackInfo.requestedPositionUs != player.z0.positionUs;
                        if (positionChanged) {
                            // For a non-ad period in a non-empty timeline the period's offset
                            // within its window is added; for example, an offset of 2,000,000 µs
                            // plus a requested position of 500,000 µs gives 2,500,000 µs, while
                            // ads and empty timelines use the requested position unchanged.
                            if (!timeline.isEmpty() && !infoUpdate.playbackInfo.periodId.isAd()) {
                                PlaybackSnapshot snapshot = infoUpdate.playbackInfo;
                                MediaSource.MediaPeriodId mediaPeriodId = snapshot.periodId;
                                long requestedPositionUs = snapshot.requestedPositionUs;
                                Object periodUid = mediaPeriodId.periodUid;
                                Timeline.Period period = player.n;
                                timeline.getPeriodByUid(periodUid, period);
                                positionUs = period.getPositionInWindowUs() + requestedPositionUs;
                            } else {
                                positionUs = infoUpdate.playbackInfo.requestedPositionUs;
                            }
                        }
                        // Clears the flag before calling B so the discontinuity is applied only
                        // once.
                        player.L = false;
                        player.B(infoUpdate.playbackInfo, 1, positionChanged, player.K, positionUs, -1, false);
                        return;
                    }
                    // Without a discontinuity B is called with positionChanged false and the same
                    // initial position value as above.
                    player.B(infoUpdate.playbackInfo, 1, false, player.K, -9223372036854775807L, -1, false);
                    return;
                }
                return;
            // run() cannot throw checked exceptions, so a playback exception from message delivery
            // is logged and rethrown wrapped in RuntimeException.
            case 14:
                PlayerMessage playerMessage = (PlayerMessage) this.arg;
                try {
                    m_2.e(playerMessage);
                    return;
                } catch (ExoPlaybackException e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            // Redirects the mapping live data to the new source live data.
            case 15:
                LiveData liveData = (LiveData) this.arg;
                MappingRedirectableLiveData source = (MappingRedirectableLiveData) this.target;
                MappingRedirectableLiveData.b(source, liveData);
                return;
            // The finally block counts the latch down even when the runnable throws, so a thread
            // waiting on the latch is released while the exception still propagates.
            case 16:
                Runnable runnable = (Runnable) this.target;
                CountDownLatch latch = (CountDownLatch) this.arg;
                try {
                    runnable.run();
                    return;
                } finally {
                    latch.countDown();
                }
            // Location lists and single locations are forwarded only while the dispatcher has an
            // output; otherwise they are dropped.
            case 17:
                List<Location> locations = (List<Location>) this.arg;
                LocationDispatcher dispatcher = (LocationDispatcher) this.target;
                SaveClickListener output = dispatcher.output;
                if (output != null) {
                    output.listener.onLocationChanged(locations);
                    return;
                }
                return;
            case 18:
                Location location = (Location) this.arg;
                LocationDispatcher dispatcher2 = (LocationDispatcher) this.target;
                SaveClickListener output2 = dispatcher2.output;
                if (output2 != null) {
                    output2.listener.onLocationChanged(location);
                    return;
                }
                return;
            // Cases 19 to 23 pass each metrics event to the report method of the same kind on the
            // listener's field d.
            case 19:
                TrackChangeEvent event = (TrackChangeEvent) this.arg;
                ((MediaMetricsListener) this.target).d.reportTrackChangeEvent(event);
                return;
            case 20:
                NetworkEvent event2 = (NetworkEvent) this.arg;
                ((MediaMetricsListener) this.target).d.reportNetworkEvent(event2);
                return;
            case 21:
                PlaybackErrorEvent event3 = (PlaybackErrorEvent) this.arg;
                ((MediaMetricsListener) this.target).d.reportPlaybackErrorEvent(event3);
                return;
            case 22:
                PlaybackMetrics event4 = (PlaybackMetrics) this.arg;
                ((MediaMetricsListener) this.target).d.reportPlaybackMetrics(event4);
                return;
            case 23:
                PlaybackStateEvent event5 = (PlaybackStateEvent) this.arg;
                ((MediaMetricsListener) this.target).d.reportPlaybackStateEvent(event5);
                return;
            // Only InvocationTargetException is caught; its cause, with a context naming the bus,
            // event, subscriber and method, goes to the bus's exception handler.
            case 24:
                Object event6 = this.arg;
                TabConfigCallback callback6 = (TabConfigCallback) this.target;
                try {
                    callback6.dispatch(event6);
                    return;
                } catch (InvocationTargetException invocationException) {
                    Throwable throwable = invocationException.getCause();
                    EventBus eventBus = callback6.bus;
                    Object target2 = callback6.target;
                    Method method = callback6.method;
                    SubscriberExceptionContext exceptionContext =
                            new SubscriberExceptionContext(eventBus, event6, target2, method);
                    Preconditions.checkNotNull(throwable);
                    Preconditions.checkNotNull(exceptionContext);
                    try {
                        eventBus.c.handleException(throwable, exceptionContext);
                        return;
                    } catch (Throwable throwable2) {
                        EventBus.f.log(Level.SEVERE, String.format(Locale.ROOT, "Exception %s thrown while handling exception: %s", throwable2, throwable), throwable2);
                        return;
                    }
                }
            // Notifies the listener that the writer released an image.
            case 25:
                ImageWriter writer = (ImageWriter) this.arg;
                ((ImageWriter.OnImageReleasedListener) this.target).onImageReleased(writer);
                return;
            // Returns without work when manager2.o is 0 or session.d is true; otherwise the looper
            // in manager2.s must be non-null, the result of a is stored in session.c and the
            // session is added to m.
            case 26:
                androidx.media3.exoplayer.drm.d session = (androidx.media3.exoplayer.drm.d) this.target;
                DefaultDrmSessionManager manager2 = session.e;
                if (manager2.o == 0 || session.d) {
                    return;
                }
                Looper looper = manager2.s;
                Assertions.checkNotNull(looper);
                session.c = manager2.a(looper, session.b, (Format) this.arg, false);
                manager2.m.add(session);
                return;
            // Completes the future with null after a successful release, or with whatever
            // Throwable the release threw, so callers waiting on the future always see an outcome.
            case 27:
                SettableFuture settableFuture = (SettableFuture) this.arg;
                OfflineLicenseHelper helper2 = (OfflineLicenseHelper) this.target;
                Format format = OfflineLicenseHelper.f;
                try {
                    helper2.b.release();
                    settableFuture.set(null);
                    return;
                } catch (Throwable throwable3) {
                    settableFuture.setException(throwable3);
                    return;
                }
            case 28:
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.arg;
                DualSurfaceProcessor processor = (DualSurfaceProcessor) this.target;
                // Each surface request increments f and gets a texture chosen by whether the
                // request is primary, sized to the requested resolution.
                processor.f++;
                int textureId = processor.b.getTextureName(surfaceRequest.isPrimary());
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                surfaceTexture.setDefaultBufferSize(surfaceRequest.getResolution().getWidth(), surfaceRequest.getResolution().getHeight());
                Surface surface = new Surface(surfaceTexture);
                SurfaceResultListener resultListener = new SurfaceResultListener(processor, surfaceTexture, surface);
                // The surface is handed over with executor d and a listener that receives the
                // texture and surface when the request finishes with them.
                surfaceRequest.provideSurface(surface, processor.d, resultListener);
                // A primary texture is stored in j, a secondary one in k; only the secondary
                // texture gets the processor as frame-available listener, called on e.
                if (surfaceRequest.isPrimary()) {
                    processor.j = surfaceTexture;
                    return;
                }
                processor.k = surfaceTexture;
                processor.k.setOnFrameAvailableListener(processor, processor.e);
                return;
            // Fetches the output's surface with a release callback, registers it with b for
            // rendering, and records the output-to-surface pair in i.
            default:
                SurfaceOutput surfaceOutput = (SurfaceOutput) this.arg;
                DualSurfaceProcessor processor2 = (DualSurfaceProcessor) this.target;
                androidx.camera.core.internal.c_2 releaseCallback = new androidx.camera.core.internal.c_2(2, processor2, surfaceOutput);
                Surface outputSurface = surfaceOutput.getSurface(processor2.d, releaseCallback);
                processor2.b.registerOutputSurface(outputSurface);
                processor2.i.put(surfaceOutput, outputSurface);
                return;
        }
    }
}
