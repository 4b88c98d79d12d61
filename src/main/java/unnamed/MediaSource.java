/*
 * Supplies media periods to a player: it is prepared with a listener that receives timeline
 * refreshes, creates and releases MediaPeriod objects keyed by MediaPeriodId, and reports events
 * to registered listeners. MediaPeriodId is an immutable key in which -1 marks an unset ad or
 * window value.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface MediaSource {
    public interface SourceInfoListener {
        void onSourceInfoRefreshed(MediaSource mediaSource, Timeline timeline, @Nullable Object obj);
    }

    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator);

    void maybeThrowSourceInfoRefreshError() throws IOException;

    void prepareSource(SourceInfoListener sourceInfoListener);

    void prepareSourceWithListener(ExoPlayer exoPlayer, boolean z, SourceInfoListener sourceInfoListener);

    void releasePeriod(MediaPeriod mediaPeriod);

    void removeEventListener(MediaSourceEventListener eventListener);

    public static final class MediaPeriodId {
        public final int adGroupIndex;
        public final int adIndex;
        public final int periodIndex;
        public final long windowSequenceNumber;

        public MediaPeriodId(int periodIndex) {
            // Chains to the two-argument form with window sequence -1, which in turn sets both ad
            // indices to -1.
            this(periodIndex, -1L);
        }

        public MediaPeriodId(int periodIndex, long windowSequenceNumber) {
            this(periodIndex, -1, -1, windowSequenceNumber);
        }

        public MediaPeriodId(int periodIndex, int adGroupIndex, int adIndex, long windowSequenceNumber) {
            this.periodIndex = periodIndex;
            this.adGroupIndex = adGroupIndex;
            this.adIndex = adIndex;
            this.windowSequenceNumber = windowSequenceNumber;
        }

        /**
         * Returns the same object when the index already matches, saving an allocation; otherwise
         * a copy with only periodIndex replaced.
         */
        public MediaPeriodId withPeriodIndex(int periodIndex) {
            if (this.periodIndex == periodIndex) {
                return this;
            }
            return new MediaPeriodId(periodIndex, this.adGroupIndex, this.adIndex, this.windowSequenceNumber);
        }

        public boolean isAd() {
            // Only adGroupIndex is checked, so an id built by the one- or two-argument constructor
            // is never an ad.
            return this.adGroupIndex != -1;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MediaPeriodId mediaPeriodId = (MediaPeriodId) o;
            if (this.periodIndex == mediaPeriodId.periodIndex && this.adGroupIndex == mediaPeriodId.adGroupIndex && this.adIndex == mediaPeriodId.adIndex && this.windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier fold seeded with 17 (527 is 17 times 31); casting the long keeps
            // only its low 32 bits, which is allowed because equals compares the full value.
            return (31 * ((31 * ((31 * (527 + this.periodIndex)) + this.adGroupIndex)) + this.adIndex)) + ((int) this.windowSequenceNumber);
        }
    }
}
