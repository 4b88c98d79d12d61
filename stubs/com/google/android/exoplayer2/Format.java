// Stand-in for com.google.android.exoplayer2.Format (ExoPlayer, Google's repository only): the
// description of a media track, here only what an audio sample format carries.
package com.google.android.exoplayer2;

import java.util.List;

public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;
    /** ExoPlayer's DrmInitData, which this stand-in does not model. */
    public final Object drmInitData;
    public final int selectionFlags;
    public final String language;

    private Format(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize,
            int channelCount, int sampleRate, List<byte[]> initializationData, Object drmInitData,
            int selectionFlags, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        // Kept as given, so null stays null; ExoPlayer's Format puts an empty list in place of
        // null.
        this.initializationData = initializationData;
        this.drmInitData = drmInitData;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs,
            int bitrate, int maxInputSize, int channelCount, int sampleRate,
            List<byte[]> initializationData, Object drmInitData, int selectionFlags, String language) {
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount, sampleRate,
                initializationData, drmInitData, selectionFlags, language);
    }
}
