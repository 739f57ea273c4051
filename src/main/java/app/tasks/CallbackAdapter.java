package app.tasks;

import androidx.media3.common.C;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import analytics.StatsListener;

import app.ads.AdDataHolder;

import bridge.BridgeSession;

import androidx.media3.common.text.CueGroup;

import com.google.common.collect.ImmutableList;

import com.appodeal.consent.ConsentManager;
import com.appodeal.consent.ConsentManagerError;
import com.appodeal.consent.OnConsentFormDismissedListener;
import com.appodeal.consent.OnConsentFormLoadFailureListener;
import com.explorestack.protobuf.SharedHelpers;

import contexts.ContextWrappers;

import extractor.TimestampConverter;
import androidx.media3.extractor.FlacStreamMetadata;

import internal.AppodealInternExtKt;

import io.bidmachine.ContextProvider;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.protobuf.rendering.Rendering;

import java.io.IOException;
import java.util.List;

import app.view.ValueCallback;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import mediacodec.CodecScoreProvider;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import player.ComponentListener;
import androidx.media3.exoplayer.DecoderCounters;

import lazy.ValueProvider;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import selection.TrackCandidate;
import selection.TrackInfoFactory;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import subtitle.Sample;
import subtitle.SubtitleExtractor;
import androidx.media3.extractor.text.CuesWithTiming;

import supply.ValueSupplier;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;

/** Shared callback implementation; {@code kind} selects the behaviour and how {@code target} is read. */
public final class CallbackAdapter implements ValueProvider, CodecScoreProvider, TrackInfoFactory, TimestampConverter, ValueCallback,
        OnConsentFormDismissedListener,
        OnConsentFormLoadFailureListener,
        ValueSupplier,
        Consumer,
        ListenerSet.Event {

    public final int kind;
    public final Object target;

    /**
     * Each kind casts target to a different type, so target must match the type the chosen kind
     * expects.
     */
    public CallbackAdapter(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    /**
     * Only the load data is kept; event time, load info, error and canceled flag are discarded.
     */
    public CallbackAdapter(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData loadData, IOException error, boolean canceled) {
        kind = 27;
        this.target = loadData;
    }

    public CallbackAdapter(EventTime eventTime, DecoderCounters counters) {
        kind = 28;
        this.target = counters;
    }

    /**
     * Only the value is kept; kind 29 does not read it in invoke.
     */
    public CallbackAdapter(EventTime eventTime, Object value, long time) {
        kind = 29;
        this.target = value;
    }

    @Override
    public int getScore(Object obj) {
        // The score is binary: 1 only when the codec's mime type equals the format's sample or
        // alternative mime type and the format is both supported and compatible, else 0.
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        codecInfo.getClass();
        Format format = (Format) target;
        boolean codecs = false;
        if (codecInfo.mimeType.equals(format.sampleMimeType)) {
            codecs = true;
        } else {
            String alternativeMimeType = MediaCodecUtil.getAlternativeCodecMimeType(format);
            if (codecInfo.mimeType.equals(alternativeMimeType)) {
                codecs = true;
            }
        }
        if (!codecs) {
            return 0;
        }
        if (!codecInfo.isFormatFunctionallySupported(format)) {
            return 0;
        }
        return 1;
    }

    @Override
    public ImmutableList create(int rendererIndex, TrackGroup group, int[] support) {
        ImmutableList.Builder builder = ImmutableList.builder();
        int i = 0;
        // One candidate per track in the group; support must hold at least group.length entries.
        while (i < group.length) {
            int trackSupport = support[i];
            builder.add(new TrackCandidate(rendererIndex, group, i, (DefaultTrackSelector.Parameters) target, trackSupport));
            i = i + 1;
        }
        return builder.build();
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 17: {
                CuesWithTiming cues = (CuesWithTiming) obj;
                SubtitleExtractor extractor = (SubtitleExtractor) target;
                extractor.getClass();
                long startTimeUs = cues.startTimeUs;
                extractor.cueEncoder.getClass();
                byte[] data = com.appodeal.ads.regulator.usecases.ConsentUseCase.encodeCues(cues.durationUs, cues.cues);
                Sample sample = new Sample(startTimeUs, data);
                // Every sample is kept, but it is written at once only when no seek is pending
                // (the sentinel) or it starts at or after the seek time.
                extractor.samples.add(sample);
                long seekTimeUs = extractor.seekTimeUs;
                if (seekTimeUs == C.TIME_UNSET || cues.startTimeUs >= seekTimeUs) {
                    extractor.writeSample(sample);
                }
                return;
            }
            default:
                ((ImmutableList.Builder) target).add((CuesWithTiming) obj);
                return;
        }
    }

    @Override
    public void execute(Object o) {
        ((BridgeSession) target).handler.handleMessage((BridgeSession) target, (String) o);
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Converts microseconds to a sample index clamped to the last sample; e.g. 500000 us at
        // 44100 Hz gives 22050.
        return Util.constrainValue(timeUs * ((FlacStreamMetadata) target).sampleRate / 1000000L, 0L, ((FlacStreamMetadata) target).totalSamples - 1L);
    }

    @Override
    public Object get() {
        Object target = this.target;
        // Kinds 2 to 5 produce messages naming an unsupported enum constant; any kind not listed
        // falls through to the video player message.
        switch (kind) {
            case 1: {
                return AppodealInternExtKt.obtain(ContextWrappers.wrap(((ContextProvider) target).getApplicationContext()));
            }
            case 2: {
                Rendering.Phase.Event.Task.TaskName name = (Rendering.Phase.Event.Task.TaskName) target;
                return "Unsupported TaskName - " + name.name();
            }
            case 3: {
                Rendering.Phase.ViewComponent.ViewComponentType type = (Rendering.Phase.ViewComponent.ViewComponentType) target;
                return "Unsupported ViewComponentType - " + type.name();
            }
            case 4: {
                Rendering.Phase.Event.EventName name = (Rendering.Phase.Event.EventName) target;
                return "Unsupported EventName - " + name.name();
            }
            case 5: {
                Rendering.Image.ScaleType type = (Rendering.Image.ScaleType) target;
                return "Unsupported ScaleType - " + type.name();
            }
            default: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) target;
                return SharedHelpers.prefixInt(videoPlayerActivity.position, "VideoPlayerActivity started, position: ");
            }
        }
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 20: {
                ((Player.Listener) o).onMediaMetadataChanged((MediaMetadata) target);
                return;
            }
            case 21: {
                ((Player.Listener) o).onPlaybackParametersChanged((PlaybackParameters) target);
                return;
            }
            case 22: {
                ((Player.Listener) o).onCues((CueGroup) target);
                return;
            }
            case 23: {
                ((Player.Listener) o).onMediaMetadataChanged(((ComponentListener) target).player.mediaMetadata);
                return;
            }
            case 24: {
                ((Player.Listener) o).onDeviceInfoChanged((DeviceInfo) target);
                return;
            }
            case 25:
                ((Player.Listener) o).onCues((List) target);
                return;
            case 27: {
                StatsListener stats = (StatsListener) o;
                stats.getClass();
                stats.loadDataType = ((MediaLoadData) target).dataType;
                return;
            }
            case 28: {
                StatsListener stats = (StatsListener) o;
                DecoderCounters counters = (DecoderCounters) target;
                // Counts accumulate across events rather than replacing the previous totals.
                stats.droppedFrames = stats.droppedFrames + counters.droppedBufferCount;
                stats.skippedFrames = stats.skippedFrames + counters.skippedOutputBufferCount;
                return;
            }
            // Kind 29 and any unlisted kind only check the listener for null.
            default: {
                ((StatsListener) o).getClass();
                return;
            }
        }
    }

    @Override
    public void onConsentFormDismissed(ConsentManagerError error) {
        AdDataHolder data = (AdDataHolder) target;
        // A null error stores the shared a_2.a result; a non-null one is wrapped in a new c_2.
        data.setResult(error == null ? com.appodeal.ads.regulator.ConsentFormDismissed.INSTANCE : new com.appodeal.ads.regulator.ConsentFormError(error));
    }

    @Override
    public void onConsentFormLoadFailure(ConsentManagerError error) {
        // Load failures are forwarded together with the dismissal listener held in target.
        ConsentManager.dismissWithError((OnConsentFormDismissedListener) target, error);
    }
}
