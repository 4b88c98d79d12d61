/*
 * Callback interface for playback events. Every method takes an EventTime first, giving the time,
 * timeline and position of the event, followed by data specific to that event. EventTime is an
 * immutable value built only through its constructor. Implementers must supply all methods, as
 * none has a default body.
 */
package unnamed;

import android.net.NetworkInfo;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.IOException;

public interface PlayerEventListener {

    /**
     * All seven fields are final and set only by the constructor, so a snapshot cannot change
     * after it is made.
     */
    final class EventTime {
        /**
         * Wall-clock part of the snapshot, in milliseconds.
         */
        public final long realtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        @Nullable
        public final MediaSource.MediaPeriodId mediaPeriodId;
        /**
         * Three positions in milliseconds for the event, the buffered data and the current
         * playback, kept as separate values.
         */
        public final long eventPositionMs;
        public final long bufferedPositionMs;
        public final long currentPositionMs;

        public EventTime(long realtimeMs, Timeline timeline, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, long eventPositionMs, long bufferedPositionMs, long currentPositionMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.bufferedPositionMs = bufferedPositionMs;
            this.currentPositionMs = currentPositionMs;
        }
    }

    /**
     * networkInfo is nullable, so a change can be reported with no network details.
     */
    void onConnectivityChanged(EventTime eventTime, @Nullable NetworkInfo networkInfo);

    void onMetadata(EventTime eventTime, Metadata metadata);

    /**
     * Buffer size is an int in units, while its duration and the time since the last feed are
     * longs in milliseconds.
     */
    void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onDroppedFrames(EventTime eventTime, int droppedFrames, long elapsedMs);

    /**
     * Load time is an int in milliseconds, while bytes loaded and the estimate are longs.
     */
    void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate);

    void onSurfaceSizeChanged(EventTime eventTime, int width, int height);

    /**
     * Gets both the play-when-ready flag and the int playback state in one call.
     */
    void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState);

    void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters);

    void onLoadingChanged(EventTime eventTime, boolean isLoading);

    void onTimelineChanged(EventTime eventTime, int reason);

    void onSeekStarted(EventTime eventTime);

    void onSeekProcessed(EventTime eventTime);

    void onPositionDiscontinuity(EventTime eventTime, int reason);

    void onRepeatModeChanged(EventTime eventTime, int repeatMode);

    void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled);

    void onPlayerError(EventTime eventTime, ExoPlaybackException exoPlaybackException);

    /**
     * Gets the track groups together with the selections made from them.
     */
    void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections);

    void onLoadStarted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData);

    void onLoadCompleted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData);

    void onLoadCanceled(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData);

    /**
     * The IOException and whether the load was canceled arrive in the same call as the load
     * details.
     */
    void onLoadError(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException iOException, boolean wasCanceled);

    void onDownstreamEvent(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData);

    void onMediaPeriodCreated(EventTime eventTime);

    void onMediaPeriodReleased(EventTime eventTime);

    void onReadingStarted(EventTime eventTime);

    /**
     * The int trackType is also passed to the initialized, disabled and input-format callbacks;
     * the enable and disable calls also carry DecoderCounters.
     */
    void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters);

    void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs);

    void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters);

    void onAudioSessionId(EventTime eventTime, int audioSessionId);

    void onRenderedFirstFrame(EventTime eventTime, Surface surface);

    /**
     * Besides the size, gets the rotation not yet applied and the pixel aspect ratio as a float.
     */
    void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format);

    void onUpstreamDiscarded(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData);

    /**
     * DRM errors arrive as a plain Exception, not an IOException.
     */
    void onDrmSessionManagerError(EventTime eventTime, Exception error);

    void onDrmKeysLoaded(EventTime eventTime);

    void onDrmKeysRestored(EventTime eventTime);

    void onDrmKeysRemoved(EventTime eventTime);
}
