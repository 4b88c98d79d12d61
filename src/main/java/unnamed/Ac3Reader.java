/*
 * Splits an AC-3 byte stream into frames and hands each frame to a track output as one sample.
 * consume runs a three-state loop. findSync scans for the sync bytes 11 and 119, even when the
 * pair is split across calls. The first HEADER_SIZE bytes of the frame are then gathered and
 * parsed to learn the frame size and format. Finally the rest of the frame is copied, the sample
 * is committed, and timeUs moves forward. headerBits and sampleBuffer share one byte array, and
 * createTracks must run before consume because it sets trackOutput.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public final class Ac3Reader implements StreamReader {
    /**
     * Number of leading frame bytes, sync bytes included, gathered before parseHeader runs; all of
     * them are then written to the output as the start of the sample.
     */
    public static final int HEADER_SIZE = 128;
    public static final int STATE_FINDING_SYNC = 0;
    public static final int STATE_READING_HEADER = 1;
    public static final int STATE_READING_SAMPLE = 2;
    /**
     * Bytes of the current frame handled so far, counting the two sync bytes; it carries over
     * between consume calls so a frame can span many buffers.
     */
    public int bytesRead;
    public Format format;
    /**
     * True when the last byte scanned was 11, so a 11 at the end of one buffer and 119 at the
     * start of the next still count as sync.
     */
    public boolean foundSync;
    public int frameSize;
    public final BitBuffer headerBits = new BitBuffer(new byte[HEADER_SIZE]);
    /**
     * Wraps the same array as headerBits, so bytes copied in through this buffer are parsed as
     * bits without a copy.
     */
    public final ByteBuf sampleBuffer = new ByteBuf(this.headerBits.data);
    public long sampleDurationUs;
    public int state = STATE_FINDING_SYNC;
    /**
     * Timestamp given to the next committed sample; startPacket sets it and each finished frame
     * adds sampleDurationUs.
     */
    public long timeUs;
    public SampleOutput trackOutput;
    public final String language;
    public String formatId;

    public Ac3Reader() {
        this(null);
    }

    public Ac3Reader(String language) {
        this.language = language;
    }

    @Override
    public void createTracks(OutputHost extractorOutput, TrackSetup.TrackIdSource trackIdSource) {
        // Reset comes before the ids are read from the source.
        trackIdSource.reset();
        this.formatId = trackIdSource.getFormatId();
        this.trackOutput = extractorOutput.track(trackIdSource.getTrackId(), 1);
    }

    @Override
    public void packetFinished() {
    }

    @Override
    public void startPacket(long timeUs, boolean dataAlignmentIndicator) {
        // Frames that finish after this call are stamped from this time onward; a frame already in
        // progress also gets it when it completes.
        this.timeUs = timeUs;
    }

    @Override
    public void seek() {
        // Drops any partial frame and any half-matched sync byte so scanning restarts cleanly on
        // the new data.
        this.state = STATE_FINDING_SYNC;
        this.bytesRead = 0;
        this.foundSync = false;
    }

    @Override
    public void consume(ByteBuf buffer) {
        // Each state either uses up bytes or drains the buffer, so the loop ends once the buffer
        // is empty.
        while (buffer.bytesLeft() > 0) {
            if (this.state != STATE_FINDING_SYNC) {
                if (this.state != STATE_READING_HEADER) {
                    if (this.state == STATE_READING_SAMPLE) {
                        // Copies no further than the frame end, so bytes of the next frame stay in
                        // the buffer; e.g. frameSize 1536, bytesRead 1400 and 500 bytes left
                        // copies 136.
                        int min = Math.min(buffer.bytesLeft(), this.frameSize - this.bytesRead);
                        this.trackOutput.appendData(buffer, min);
                        this.bytesRead += min;
                        if (this.bytesRead == this.frameSize) {
                            this.trackOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                            this.timeUs += this.sampleDurationUs;
                            // bytesRead is not cleared here; the sync branch sets it back to 2.
                            this.state = STATE_FINDING_SYNC;
                        }
                    }
                } else if (readBytes(buffer, this.sampleBuffer.data, HEADER_SIZE)) {
                    parseHeader();
                    // Rewinding to 0 writes the whole header, sync bytes included, as the start of
                    // the sample.
                    this.sampleBuffer.setPosition(0);
                    this.trackOutput.appendData(this.sampleBuffer, HEADER_SIZE);
                    this.state = STATE_READING_SAMPLE;
                }
            } else if (findSync(buffer)) {
                this.state = STATE_READING_HEADER;
                byte[] header = this.sampleBuffer.data;
                // findSync consumed the two sync bytes, so they are written back to keep the
                // header array aligned to the frame start.
                header[0] = (byte) 11;
                header[1] = (byte) 119;
                this.bytesRead = 2;
            }
        }
    }

    private boolean readBytes(ByteBuf buffer, byte[] target, int length) {
        // Resumes at bytesRead and returns true only once length bytes are in; e.g. bytesRead 2
        // and 50 bytes left copies 50, leaving bytesRead 52 and returning false.
        int min = Math.min(buffer.bytesLeft(), length - this.bytesRead);
        buffer.readBytes(target, this.bytesRead, min);
        this.bytesRead += min;
        if (this.bytesRead == length) {
            return true;
        }
        return false;
    }

    private boolean findSync(ByteBuf buffer) {
        while (true) {
            boolean z = false;
            if (buffer.bytesLeft() <= 0) {
                return false;
            }
            if (!this.foundSync) {
                // Any byte other than 11 clears the half match.
                if (buffer.readUnsignedByte() == 11) {
                    z = true;
                }
                this.foundSync = z;
            } else {
                int readUnsignedByte = buffer.readUnsignedByte();
                if (readUnsignedByte == 119) {
                    this.foundSync = false;
                    return true;
                }
                // A second 11 may start a new pair, so 11, 11, 119 is still found as sync.
                if (readUnsignedByte == 11) {
                    z = true;
                }
                this.foundSync = z;
            }
        }
    }

    private void parseHeader() {
        // The bit reader is rewound because the array is refilled for every frame.
        this.headerBits.setPosition(0);
        SyncFrameParser.SyncFrameHeader parseSyncFrame = SyncFrameParser.parseSyncFrame(this.headerBits);
        Format format = this.format;
        // A new Format is built and announced only for the first frame or when channel count,
        // sample rate or MIME type differ; otherwise the current one is kept.
        if (format == null || parseSyncFrame.channelCount != format.channelCount || parseSyncFrame.sampleRate != format.sampleRate || parseSyncFrame.mimeType != format.sampleMimeType) {
            this.format = Format.createAudioSampleFormat(this.formatId, parseSyncFrame.mimeType, null, -1, -1, parseSyncFrame.channelCount, parseSyncFrame.sampleRate, null, null, 0, this.language);
            this.trackOutput.formatChanged(this.format);
        }
        this.frameSize = parseSyncFrame.frameSize;
        // Frame duration in microseconds from its sample count; e.g. 1536 samples at 48000 Hz give
        // 1536 × 1000000 / 48000 = 32000.
        this.sampleDurationUs = (((long) parseSyncFrame.sampleCount) * 1000000) / ((long) this.format.sampleRate);
    }
}
