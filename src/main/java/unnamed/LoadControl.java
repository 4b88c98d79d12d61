package unnamed;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Player callbacks and buffering decisions. Durations whose names end in Us are in microseconds.
 */
public interface LoadControl {
   void onPrepared();

   void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

   void onStopped();

   void onReleased();

   Allocator getAllocator();

   long getBackBufferDurationUs();

   boolean retainBackBuffer();

   boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering);

   boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed);
}
