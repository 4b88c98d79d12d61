// Stand-in for com.google.android.exoplayer2.metadata.id3.ChapterFrame (ExoPlayer, Google's
// repository only): an ID3 "CHAP" frame, rebuilt from a Parcel by unnamed.ChapterFrameCreator.
package com.google.android.exoplayer2.metadata.id3;

import android.os.Parcel;

public final class ChapterFrame {
    public final String chapterId;
    public final int startTimeMs;
    public final int endTimeMs;
    /** Byte offsets in the stream; -1 when unknown. */
    public final long startOffset;
    public final long endOffset;

    public ChapterFrame(Parcel in) {
        this.chapterId = in.readString();
        this.startTimeMs = in.readInt();
        this.endTimeMs = in.readInt();
        this.startOffset = in.readLong();
        // No sub-frames are read after the offsets, unlike ExoPlayer's ChapterFrame.
        this.endOffset = in.readLong();
    }
}
