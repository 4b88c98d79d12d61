/*
 * Delivers media period and load events to listeners, each on the thread of the Handler it was
 * registered with. LoadEventInfo and MediaLoadData are immutable carriers built once per event and
 * shared by every listener. EventDispatcher holds a window index, an optional period id, a time
 * offset and a listener list; each event method fills in defaults, shifts media times through
 * adjustMediaTime, and then loops over the list. withParameters returns a copy that shares the
 * same list, so a listener added through any copy reaches every copy.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MediaSource.MediaPeriodId;

public interface MediaSourceEventListener {

    /**
     * The dispatcher's period methods check mediaPeriodId != null before delivery, so these three
     * callbacks receive a non-null id from it.
     */
    void onMediaPeriodCreated(int windowIndex, MediaPeriodId mediaPeriodId);

    void onMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId);

    /**
     * The period id is whatever the dispatcher holds and may be null; the window index is the
     * dispatcher's, not a value passed with the event.
     */
    void onLoadStarted(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData);

    /**
     * error and wasCanceled are passed through unchanged from EventDispatcher.loadError.
     */
    void onLoadError(int windowIndex, @Nullable MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onReadingStarted(int windowIndex, MediaPeriodId mediaPeriodId);

    void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    void onDownstreamFormatChanged(int windowIndex, @Nullable MediaPeriodId mediaPeriodId,
        MediaLoadData mediaLoadData);

    /**
     * Describes one load; loadCanceled fills loadDurationMs and bytesLoaded with 0, because its
     * callers supply neither.
     */
    final class LoadEventInfo {

        public final DataSpec dataSpec;
        public final long elapsedRealtimeMs;
        public final long loadDurationMs;
        public final long bytesLoaded;

        public LoadEventInfo(
                DataSpec dataSpec,
                long elapsedRealtimeMs,
                long loadDurationMs,
                long bytesLoaded) {
            this.dataSpec = dataSpec;
            this.elapsedRealtimeMs = elapsedRealtimeMs;
            this.loadDurationMs = loadDurationMs;
            this.bytesLoaded = bytesLoaded;
        }
    }

    /**
     * Media times arrive already passed through adjustMediaTime. TimeUtil.TIME_UNSET is a marker
     * value that adjustMediaTime returns without adding the offset.
     */
    final class MediaLoadData {

        /**
         * The dispatcher's upstreamDiscarded and downstreamFormatChanged always set this to 1; the
         * load methods pass the caller's value.
         */
        public final int dataType;
        /**
         * The short load overloads fill this with -1, trackFormat and trackSelectionData with
         * null, and trackSelectionReason with 0.
         */
        public final int trackType;
        @Nullable
        public final Format trackFormat;
        public final int trackSelectionReason;
        @Nullable
        public final Object trackSelectionData;
        /**
         * Each time is TimeUtil.usToMs of the input plus mediaTimeOffsetMs.
         * downstreamFormatChanged fills only the start and leaves the end as TimeUtil.TIME_UNSET.
         */
        public final long mediaStartTimeMs;
        public final long mediaEndTimeMs;

        public MediaLoadData(
                int dataType,
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaStartTimeMs,
                long mediaEndTimeMs) {
            this.dataType = dataType;
            this.trackType = trackType;
            this.trackFormat = trackFormat;
            this.trackSelectionReason = trackSelectionReason;
            this.trackSelectionData = trackSelectionData;
            this.mediaStartTimeMs = mediaStartTimeMs;
            this.mediaEndTimeMs = mediaEndTimeMs;
        }
    }

    /**
     * Immutable apart from its shared listener list; a different window, period or offset needs a
     * new instance from withParameters.
     */
    final class EventDispatcher {

        public final int windowIndex;
        @Nullable
        public final MediaPeriodId mediaPeriodId;
        public final long mediaTimeOffsetMs;

        /**
         * Shared by reference between copies. Copy-on-write iteration works on a snapshot, so
         * adding or removing during delivery does not throw and does not change the current loop.
         */
        public final CopyOnWriteArrayList<ListenerAndHandler> listenerAndHandlers;

        /**
         * Empty list, window 0, no period and zero offset; mediaPeriodCreated, mediaPeriodReleased
         * and readingStarted require a period id, so they cannot be used on this instance.
         */
        public EventDispatcher() {
            this(
                    new CopyOnWriteArrayList<ListenerAndHandler>(),
                    /* windowIndex= */ 0,
                    /* mediaPeriodId= */ null,
                    /* mediaTimeOffsetMs= */ 0);
        }

        public EventDispatcher(
                CopyOnWriteArrayList<ListenerAndHandler> listenerAndHandlers,
                int windowIndex,
                @Nullable MediaPeriodId mediaPeriodId,
                long mediaTimeOffsetMs) {
            this.listenerAndHandlers = listenerAndHandlers;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.mediaTimeOffsetMs = mediaTimeOffsetMs;
        }

        /**
         * Returns a new dispatcher and leaves this one unchanged, which is why the result must be
         * used.
         */
        @CheckResult
        public EventDispatcher withParameters(
                int windowIndex, @Nullable MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            return new EventDispatcher(listenerAndHandlers, windowIndex, mediaPeriodId, mediaTimeOffsetMs);
        }

        /**
         * Both arguments go through Assertions.checkArgument before storage. Adding the same
         * listener twice creates two pairs, and it is then notified twice.
         */
        public void addListener(Handler handler, MediaSourceEventListener eventListener) {
            Assertions.checkArgument(handler != null && eventListener != null);
            listenerAndHandlers.add(new ListenerAndHandler(handler, eventListener));
        }

        /**
         * Matches by identity, so every pair holding this listener is removed, duplicates
         * included. An unknown listener leaves the list unchanged.
         */
        public void removeListener(MediaSourceEventListener eventListener) {
            for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
                if (listenerAndHandler.listener == eventListener) {
                    listenerAndHandlers.remove(listenerAndHandler);
                }
            }
        }

        public void mediaPeriodCreated() {
            Assertions.checkState(mediaPeriodId != null);
            // The listener is copied into a local before the lambda, so each posted runnable keeps
            // its own pair's listener.
            for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
                MediaSourceEventListener listener = listenerAndHandler.listener;
                postOrRun(
                        listenerAndHandler.handler,
                        () ->
                            listener.onMediaPeriodCreated(/* windowIndex= */ windowIndex, mediaPeriodId));
            }
        }

        public void mediaPeriodReleased() {
            Assertions.checkState(mediaPeriodId != null);
            for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
                MediaSourceEventListener listener = listenerAndHandler.listener;
                postOrRun(
                        listenerAndHandler.handler,
                        () -> listener.onMediaPeriodReleased(/* windowIndex= */ windowIndex, mediaPeriodId));
            }
        }

        public void readingStarted() {
            Assertions.checkState(mediaPeriodId != null);
            for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
                MediaSourceEventListener listener = listenerAndHandler.listener;
                postOrRun(
                        listenerAndHandler.handler,
                        () -> listener.onReadingStarted(/* windowIndex= */ windowIndex, mediaPeriodId));
            }
        }

        /**
         * Short form for loads with no track or media times. It fills the track fields with
         * defaults and both times with TIME_UNSET before delegating.
         */
        public void loadStarted(
                DataSpec dataSpec,
                int dataType,
                long elapsedRealtimeMs,
                long loadDurationMs,
                long bytesLoaded) {
            loadStarted(
                    dataSpec,
                    dataType,
                    /* trackType= */ -1,
                    /* trackFormat= */ null,
                    /* trackSelectionReason= */ 0,
                    /* trackSelectionData= */ null,
                    /* mediaStartTimeMs= */ TimeUtil.TIME_UNSET,
                    /* mediaEndTimeMs= */ TimeUtil.TIME_UNSET,
                    elapsedRealtimeMs,
                    loadDurationMs,
                    bytesLoaded);
        }

        /**
         * Builds the two value objects once and hands them to the two-argument form. Objects built
         * elsewhere and passed straight to that form skip adjustMediaTime.
         */
        public void loadStarted(
                DataSpec dataSpec,
                int dataType,
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaStartTimeMs,
                long mediaEndTimeMs,
                long elapsedRealtimeMs,
                long loadDurationMs,
                long bytesLoaded) {
            LoadEventInfo loadEventInfo =
                    new LoadEventInfo(dataSpec, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
            MediaLoadData mediaLoadData =
                    new MediaLoadData(
                            dataType,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            adjustMediaTime(mediaStartTimeMs),
                            adjustMediaTime(mediaEndTimeMs));
            loadStarted(loadEventInfo, mediaLoadData);
        }

        /**
         * Every listener receives the same two instances, so none of them should be treated as a
         * per-listener copy.
         */
        public void loadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
                MediaSourceEventListener listener = listenerAndHandler.listener;
                postOrRun(
                        listenerAndHandler.handler,
                        () -> listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
            }
        }

        public void loadCompleted(
                DataSpec dataSpec,
                int dataType,
                long elapsedRealtimeMs,
                long loadDurationMs,
                long bytesLoaded) {
            loadCompleted(
                    dataSpec,
                    dataType,
                    /* trackType= */ -1,
                    /* trackFormat= */ null,
                    /* trackSelectionReason= */ 0,
                    /* trackSelectionData= */ null,
                    /* mediaStartTimeMs= */ TimeUtil.TIME_UNSET,
                    /* mediaEndTimeMs= */ TimeUtil.TIME_UNSET,
                    elapsedRealtimeMs,
                    loadDurationMs,
                    bytesLoaded);
        }

        public void loadCompleted(
                DataSpec dataSpec,
                int dataType,
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaStartTimeMs,
                long mediaEndTimeMs,
                long elapsedRealtimeMs,
                long loadDurationMs,
                long bytesLoaded) {
            LoadEventInfo loadEventInfo =
                    new LoadEventInfo(dataSpec, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
            MediaLoadData mediaLoadData =
                    new MediaLoadData(
                            dataType,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            adjustMediaTime(mediaStartTimeMs),
                            adjustMediaTime(mediaEndTimeMs));
            loadCompleted(loadEventInfo, mediaLoadData);
        }

        public void loadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
                MediaSourceEventListener listener = listenerAndHandler.listener;
                postOrRun(
                        listenerAndHandler.handler,
                        () -> listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
            }
        }

        /**
         * Takes no duration or byte count, because the full form below builds LoadEventInfo with 0
         * for both.
         */
        public void loadCanceled(
                DataSpec dataSpec, int dataType, long elapsedRealtimeMs) {
            loadCanceled(
                    dataSpec,
                    dataType,
                    /* trackType= */ -1,
                    /* trackFormat= */ null,
                    /* trackSelectionReason= */ 0,
                    /* trackSelectionData= */ null,
                    /* mediaStartTimeMs= */ TimeUtil.TIME_UNSET,
                    /* mediaEndTimeMs= */ TimeUtil.TIME_UNSET,
                    elapsedRealtimeMs);
        }

        public void loadCanceled(
                DataSpec dataSpec,
                int dataType,
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaStartTimeMs,
                long mediaEndTimeMs,
                long elapsedRealtimeMs) {
            LoadEventInfo loadEventInfo =
                    new LoadEventInfo(
                            dataSpec, elapsedRealtimeMs, /* loadDurationMs= */ 0, /* bytesLoaded= */ 0);
            MediaLoadData mediaLoadData =
                    new MediaLoadData(
                            dataType,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            adjustMediaTime(mediaStartTimeMs),
                            adjustMediaTime(mediaEndTimeMs));
            loadCanceled(loadEventInfo, mediaLoadData);
        }

        public void loadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
                MediaSourceEventListener listener = listenerAndHandler.listener;
                postOrRun(
                        listenerAndHandler.handler,
                        () -> listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
            }
        }

        /**
         * Like the other short forms, it leaves track data at defaults; error and wasCanceled
         * reach every listener unchanged.
         */
        public void loadError(
                DataSpec dataSpec,
                int dataType,
                long elapsedRealtimeMs,
                long loadDurationMs,
                long bytesLoaded,
                IOException error,
                boolean wasCanceled) {
            loadError(
                    dataSpec,
                    dataType,
                    /* trackType= */ -1,
                    /* trackFormat= */ null,
                    /* trackSelectionReason= */ 0,
                    /* trackSelectionData= */ null,
                    /* mediaStartTimeMs= */ TimeUtil.TIME_UNSET,
                    /* mediaEndTimeMs= */ TimeUtil.TIME_UNSET,
                    elapsedRealtimeMs,
                    loadDurationMs,
                    bytesLoaded,
                    error,
                    wasCanceled);
        }

        public void loadError(
                DataSpec dataSpec,
                int dataType,
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaStartTimeMs,
                long mediaEndTimeMs,
                long elapsedRealtimeMs,
                long loadDurationMs,
                long bytesLoaded,
                IOException error,
                boolean wasCanceled) {
            LoadEventInfo loadEventInfo =
                    new LoadEventInfo(dataSpec, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
            MediaLoadData mediaLoadData =
                    new MediaLoadData(
                            dataType,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            adjustMediaTime(mediaStartTimeMs),
                            adjustMediaTime(mediaEndTimeMs));
            loadError(loadEventInfo, mediaLoadData, error, wasCanceled);
        }

        public void loadError(
                LoadEventInfo loadEventInfo,
                MediaLoadData mediaLoadData,
                IOException error,
                boolean wasCanceled) {
            for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
                MediaSourceEventListener listener = listenerAndHandler.listener;
                postOrRun(
                        listenerAndHandler.handler,
                        () -> listener.onLoadError(
                                windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled));
            }
        }

        /**
         * Fills dataType 1 and selection reason 3 and leaves the format null; only the track type
         * and the two times come from the caller.
         */
        public void upstreamDiscarded(
                int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
            MediaLoadData mediaLoadData =
                    new MediaLoadData(
                            /* dataType= */ 1,
                            trackType,
                            /* trackFormat= */ null,
                            /* trackSelectionReason= */ 3,
                            /* trackSelectionData= */ null,
                            adjustMediaTime(mediaStartTimeMs),
                            adjustMediaTime(mediaEndTimeMs));
            upstreamDiscarded(mediaLoadData);
        }

        public void upstreamDiscarded(MediaLoadData mediaLoadData) {
            for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
                MediaSourceEventListener listener = listenerAndHandler.listener;
                postOrRun(
                        listenerAndHandler.handler,
                        () -> listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData));
            }
        }

        /**
         * Carries a single media time, stored as the start; the end is TIME_UNSET.
         */
        public void downstreamFormatChanged(
                int trackType,
                @Nullable Format trackFormat,
                int trackSelectionReason,
                @Nullable Object trackSelectionData,
                long mediaTimeMs) {
            MediaLoadData mediaLoadData =
                    new MediaLoadData(
                            /* dataType= */ 1,
                            trackType,
                            trackFormat,
                            trackSelectionReason,
                            trackSelectionData,
                            adjustMediaTime(mediaTimeMs),
                            /* mediaEndTimeMs= */ TimeUtil.TIME_UNSET);
            downstreamFormatChanged(mediaLoadData);
        }

        public void downstreamFormatChanged(MediaLoadData mediaLoadData) {
            for (ListenerAndHandler listenerAndHandler : listenerAndHandlers) {
                MediaSourceEventListener listener = listenerAndHandler.listener;
                postOrRun(
                        listenerAndHandler.handler,
                        () -> listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData));
            }
        }

        /**
         * Leaves TIME_UNSET as it is; any other value gets the offset. If usToMs yields 2000 and
         * mediaTimeOffsetMs is 5000, the result is 7000.
         */
        private long adjustMediaTime(long mediaTimeUs) {
            long mediaTimeMs = TimeUtil.usToMs(mediaTimeUs);
            return mediaTimeMs == TimeUtil.TIME_UNSET ? TimeUtil.TIME_UNSET : mediaTimeOffsetMs + mediaTimeMs;
        }

        /**
         * Runs the callback at once, before this method returns, when the caller is already on the
         * handler's looper; otherwise it is posted. A thread with no looper gets null from
         * myLooper, so it posts.
         */
        private void postOrRun(Handler handler, Runnable runnable) {
            if (handler.getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }

        /**
         * Pairs a listener with its delivery handler. It has no equals override, so list removal
         * compares pairs by identity.
         */
        private static final class ListenerAndHandler {

            public final Handler handler;
            public final MediaSourceEventListener listener;

            public ListenerAndHandler(Handler handler, MediaSourceEventListener eventListener) {
                this.handler = handler;
                this.listener = eventListener;
            }
        }
    }
}
