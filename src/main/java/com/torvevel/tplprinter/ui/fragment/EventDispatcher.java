/*
 * One final class stands in for many small callback objects. Each instance pairs an integer kind
 * with one target object, and whichever interface method the caller invokes casts the target to
 * the type that method expects and hands its arguments on. Only accept, consume, get, invoke,
 * onConfigureTab and onItemClick look at kind; the rest always treat the target as one fixed type.
 * Nothing checks that kind, target and the interface in use fit together, so a mismatched pair
 * fails with a ClassCastException when the call is made, not at construction. Instances hold no
 * mutable state of their own.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.graphics.Canvas;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.exoplayer.StreamVolumeManager$Listener;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.media3.extractor.ts.SeiReader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brinovia.esptouch.IEsptouchListener;
import com.brinovia.esptouch.IEsptouchResult;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.collect.ImmutableList;
import com.torvevel.tplprinter.ui.xpopup.LabelBorderPopup;
import com.torvevel.tplprinter.ui.xpopup.LabelMaterialPopup;
import com.torvevel.tplprinter.ui.xpopup.MenuCommandXPopup;
import com.torvevel.tplprinter.ui.xpopup.XPopupTaskRunnable;

import java.io.IOException;
import java.nio.file.attribute.FileAttribute;
import java.util.List;

import decoder.DecoderBuffer;
import decoder.OutputBufferDecoder;
import esptouch.EsptouchResultHandler;
import location.LocationUpdateTask;
import request.RequestCompleteListener;
import subtitle.EncodedCue;
import user.UserProvider;
import user.UserRecord;
import volume.StreamVolumeInfo;
import volume.StreamVolumeTracker;

/** Forwards the callbacks of several interfaces to their target, chosen by kind. */
public final class EventDispatcher implements ActivityResultCallback, OnItemClickListener,
        TabLayoutMediator.TabConfigurationStrategy, BinarySearchSeeker.SeekTimestampConverter,
        CallbackToFutureAdapter.Resolver, IEsptouchListener, ReorderingBufferQueue.OutputConsumer, ListenerSet.Event,
        BackgroundThreadStateHandler.StateChangeListener, Consumer, CancellationSignal.OnCancelListener,
        DecoderOutputBuffer.Owner, AccessibilityViewCommand, UserProvider, CanvasCompat.CanvasOperation {
    /**
     * Selects the branch in the methods that switch, and its meaning differs per method: 20 picks
     * the subtitle path in accept, while any value other than 8 picks SeiReader in consume. Values
     * not named in a switch fall to its default branch.
     */
    public final int kind;
    /**
     * Receives every forwarded call. It is typed Object so one class can carry targets of
     * unrelated types, and each method casts it to what it needs.
     */
    public final Object target;

    /**
     * Stores both values without checks, so a null target surfaces only when a method uses it.
     */
    public EventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * With kind 20 the cues are encoded and queued on the SubtitleExtractor; any other kind
     * appends them to an ImmutableList.Builder.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 20:
                {
                    CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                    SubtitleExtractor extractor = (SubtitleExtractor) this.target;
                    long startTimeUs = cuesWithTiming.startTimeUs;
                    ImmutableList<Cue> cues = cuesWithTiming.cues;
                    long durationUs = cuesWithTiming.durationUs;
                    byte[] encoded = extractor.b.encode(cues, durationUs);
                    EncodedCue sample = new EncodedCue(encoded, startTimeUs);
                    // The sample is added to d before the seek check, so it is kept there even
                    // when it is not passed on below.
                    extractor.d.add(sample);
                    long seekTimeUs = extractor.k;
                    // The first value means no time is set.
                    if (seekTimeUs == -9223372036854775807L || cuesWithTiming.endTimeUs >= seekTimeUs) {
                        // Only cues that end at or after the seek time reach a. With a seek time
                        // of 5,000,000 µs, a cue ending at 4,000,000 µs is skipped and one ending
                        // at 6,000,000 µs is passed.
                        extractor.a(sample);
                    }
                    return;
                }
            // Any kind other than 20 lands here, so the target must then be an
            // ImmutableList.Builder.
            default:
                ((ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
                return;
        }
    }

    /**
     * Keeps the completer on the listener so the future can be settled later. The returned string
     * serves only as a label describing the future.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        RequestCompleteListener listener = (RequestCompleteListener) this.target;
        listener.completer = completer;
        return "RequestCompleteListener[" + listener + "]";
    }

    /**
     * Kind 8 hands the payload to CeaUtil with the outputs in the FragmentedMp4Extractor's field
     * L; any other kind uses those in the SeiReader's field c.
     */
    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public final void consume(long presentationTimeUs, ParsableByteArray data) {
        switch (this.kind) {
            case 8:
                CeaUtil.consume(presentationTimeUs, data, ((FragmentedMp4Extractor) this.target).L);
                return;
            default:
                CeaUtil.consume(presentationTimeUs, data, ((SeiReader) this.target).c);
                return;
        }
    }

    /**
     * Kind 25 returns the stored UserRecord as the attribute. Any other kind expects the target to
     * be an IOException and throws a new one with it as the cause, so the earlier failure stays in
     * the stack trace.
     */
    @Override // user.UserProvider
    public final FileAttribute get() throws IOException {
        switch (this.kind) {
            case 25:
                return (UserRecord) this.target;
            default:
                throw new IOException("Could not find user", (IOException) this.target);
        }
    }

    /**
     * ListenerSet calls this once per listener. Kinds 9 to 16 each pick one Player.Listener
     * callback, and every other kind falls through to onDeviceInfoChanged, so the target must have
     * the type the chosen callback takes.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        Player.Listener listener = (Player.Listener) obj;
        switch (i) {
            case 9:
                listener.onMediaMetadataChanged((MediaMetadata) this.target);
                return;
            case 10:
                listener.onAudioAttributesChanged((AudioAttributes) this.target);
                return;
            case 11:
                listener.onTrackSelectionParametersChanged((TrackSelectionParameters) this.target);
                return;
            case 12:
                listener.onCues((CueGroup) this.target);
                return;
            case 13:
                listener.onMediaMetadataChanged(((androidx.media3.exoplayer.i_2) this.target).b.V);
                return;
            case 14:
                listener.onMetadata((Metadata) this.target);
                return;
            case 15:
                // Kind 15 uses the List overload of onCues, unlike kind 12, which passes a
                // CueGroup.
                listener.onCues((List) this.target);
                return;
            case 16:
                listener.onVideoSizeChanged((VideoSize) this.target);
                return;
            default:
                listener.onDeviceInfoChanged((DeviceInfo) this.target);
                return;
        }
    }

    /**
     * Kind is ignored, and every result goes to the static handler with the fragment as its first
     * argument.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        LabelMenuFragment2.handleActivityResult((LabelMenuFragment2) this.target, (ActivityResult) obj);
    }

    /**
     * Tears down a pending location request when its cancellation signal fires.
     */
    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        LocationUpdateTask task = (LocationUpdateTask) this.target;
        // The check and set happen under the task's lock, so only the first cancel gets past it. A
        // second or concurrent call returns here, and the teardown below runs at most once.
        synchronized (task) {
            if (task.cancelled) {
                return;
            }
            task.cancelled = true;
        }
        // The remaining steps run without the lock and rely on the flag above, not on
        // synchronization, to run only once.
        task.consumer = null;
        // The task itself is passed as the LocationListener to remove from the LocationManager.
        task.locationManager.removeUpdates(task);
        XPopupTaskRunnable timeoutRunnable = task.timeoutRunnable;
        // A timeout may never have been scheduled, hence the null check. The field is nulled after
        // removal so the runnable is no longer referenced.
        if (timeoutRunnable != null) {
            task.timeoutHandler.removeCallbacks(timeoutRunnable);
            task.timeoutRunnable = null;
        }
    }

    /**
     * Kind 2 lets LabelBorderPopup configure the tab at position i; any other kind uses
     * LabelMaterialPopup.
     */
    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.kind) {
            case 2:
                LabelBorderPopup.configureTab((LabelBorderPopup) this.target, tab, i);
                return;
            default:
                LabelMaterialPopup.configureTab((LabelMaterialPopup) this.target, tab, i);
                return;
        }
    }

    /**
     * Kind is ignored, and each result goes to the static handler with the target as its first
     * argument.
     */
    @Override // com.brinovia.esptouch.IEsptouchListener
    public final void onEsptouchResultAdded(IEsptouchResult iEsptouchResult) {
        EsptouchResultHandler.onResultAdded((EsptouchResultHandler) this.target, iEsptouchResult);
    }

    /**
     * Kind 1 sends the click on item i to MaterialListFragment; every other kind sends it to
     * MenuCommandXPopup.
     */
    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.kind) {
            case 1:
                MaterialListFragment.handleItemClick((MaterialListFragment) this.target, baseQuickAdapter, view, i);
                return;
            default:
                MenuCommandXPopup.handleItemClick((MenuCommandXPopup) this.target, baseQuickAdapter, view, i);
                return;
        }
    }

    /**
     * Compares the old and new volume states and reports only what changed to the tracker's
     * listener.
     */
    @Override // androidx.media3.common.util.BackgroundThreadStateHandler.StateChangeListener
    public final void onStateChanged(Object obj, Object obj2) {
        StreamVolumeInfo oldState = (StreamVolumeInfo) obj;
        StreamVolumeInfo newState = (StreamVolumeInfo) obj2;
        StreamVolumeTracker tracker = (StreamVolumeTracker) this.target;
        boolean oldMuted = oldState.muted;
        int oldVolume = oldState.volume;
        // The old volume is saved only on an unmuted-to-muted change, and it is saved before the
        // listener runs. For example, volume 7 going muted stores 7 and then reports (7, true).
        if (!oldMuted && newState.muted) {
            tracker.volumeBeforeMute = oldVolume;
        }
        int newVolume = newState.volume;
        StreamVolumeManager$Listener listener = tracker.listener;
        boolean newMuted = newState.muted;
        // Fires when the level or the mute flag differs. A change that touches only the stream
        // type or range does not trigger it.
        if (oldVolume != newVolume || oldMuted != newMuted) {
            listener.onStreamVolumeChanged(newVolume, newMuted);
        }
        int oldStreamType = oldState.streamType;
        int newStreamType = newState.streamType;
        // Any change of stream type, min volume or max volume reports the new stream type, even
        // when only the range moved. For example, min going from 0 to 1 on the same stream still
        // calls onStreamTypeChanged.
        if (oldStreamType == newStreamType && oldState.minVolume == newState.minVolume
                && oldState.maxVolume == newState.maxVolume) {
            return;
        }
        listener.onStreamTypeChanged(newStreamType);
    }

    /**
     * View and arguments are ignored. The returned boolean tells the accessibility framework
     * whether the action was handled, and it comes from the target's a().
     */
    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        int i = BottomSheetDragHandleView.k;
        return ((BottomSheetDragHandleView) this.target).a();
    }

    /**
     * The buffer must be a DecoderBuffer, because it is cast before being handed back to its
     * decoder.
     */
    @Override // androidx.media3.decoder.DecoderOutputBuffer.Owner
    public final void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
        ((OutputBufferDecoder) this.target).releaseOutputBuffer((DecoderBuffer) decoderOutputBuffer);
    }

    /**
     * Kind is ignored, and the canvas and target go to MaskableFrameLayout.a unchanged.
     */
    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        MaskableFrameLayout.a((MaskableFrameLayout) this.target, canvas);
    }

    /**
     * Binary search seeking over FLAC works in sample numbers, so each time in microseconds is
     * mapped to one. At 44,100 Hz, 2,000,000 µs gives sample 88,200.
     */
    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }
}
