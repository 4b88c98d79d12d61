package unnamed;

/**
 * Reads the header of an AC-3 or E-AC-3 sync frame (ATSC A/52), from its sync word on. The two
 * formats are told apart by the bitstream id: up to 10 is AC-3, above 10 is E-AC-3.
 */
public final class SyncFrameParser {
    public static final String MIME_TYPE_AC3 = "audio/ac3";
    public static final String MIME_TYPE_EAC3 = "audio/eac3";
    /** By fscod; fscod 3 is reserved in AC-3 and means a reduced rate in E-AC-3. */
    private static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    /** E-AC-3 rates by fscod2, when fscod is 3. */
    private static final int[] REDUCED_SAMPLE_RATES = {24000, 22050, 16000};
    /** Full-range channels by audio coding mode (acmod), without the LFE channel. */
    private static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    /** AC-3 bit rates in kbit/s; each serves two frame size codes. */
    private static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    /** E-AC-3 audio blocks per frame by numblkscod. */
    private static final int[] BLOCK_COUNTS = {1, 2, 3, 6};
    private static final int SAMPLES_PER_BLOCK = 256;

    private SyncFrameParser() {
    }

    public static final class SyncFrameHeader {
        public final String mimeType;
        public final int channelCount;
        public final int sampleRate;
        /** In bytes, sync word included. */
        public final int frameSize;
        /** Audio samples per channel in the frame. */
        public final int sampleCount;

        public SyncFrameHeader(String mimeType, int channelCount, int sampleRate, int frameSize, int sampleCount) {
            this.mimeType = mimeType;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.sampleCount = sampleCount;
        }
    }

    /** data must stand at the sync word. Reserved rate or size codes fail with an index error. */
    public static SyncFrameHeader parseSyncFrame(BitBuffer data) {
        data.skipBits(16);
        // The 24 bits after the sync word are crc1, fscod and frmsizecod in AC-3, and strmtyp,
        // substreamid, frmsiz, fscod, fscod2/numblkscod, acmod and lfeon in E-AC-3. Both put the
        // bitstream id right after them.
        int fields = data.readBits(24);
        int bsid = data.readBits(5);
        if (bsid > 10) {
            int frameSize = (((fields >> 8) & 0x7FF) + 1) * 2;
            int fscod = (fields >> 6) & 3;
            int fscod2OrBlocks = (fields >> 4) & 3;
            int sampleRate;
            int blocks;
            if (fscod == 3) {
                sampleRate = REDUCED_SAMPLE_RATES[fscod2OrBlocks];
                blocks = 6;
            } else {
                sampleRate = SAMPLE_RATES[fscod];
                blocks = BLOCK_COUNTS[fscod2OrBlocks];
            }
            int channelCount = CHANNEL_COUNTS[(fields >> 1) & 7] + (fields & 1);
            return new SyncFrameHeader(MIME_TYPE_EAC3, channelCount, sampleRate, frameSize, blocks * SAMPLES_PER_BLOCK);
        }
        int fscod = (fields >> 6) & 3;
        int frmsizecod = fields & 0x3F;
        int sampleRate = SAMPLE_RATES[fscod];
        data.skipBits(3); // bsmod
        int acmod = data.readBits(3);
        if ((acmod & 1) != 0 && acmod != 1) {
            data.skipBits(2); // cmixlev
        }
        if ((acmod & 4) != 0) {
            data.skipBits(2); // surmixlev
        }
        if (acmod == 2) {
            data.skipBits(2); // dsurmod
        }
        int channelCount = CHANNEL_COUNTS[acmod] + data.readBits(1);
        // 1536 samples at the bit rate, in 16-bit words: bitrate * 1000 * 1536 / 16 / sampleRate.
        // At 44.1 kHz this is not whole, and the odd code of each pair adds the extra word.
        int words = BITRATES[frmsizecod / 2] * 96000 / sampleRate;
        if (sampleRate == 44100) {
            words += frmsizecod & 1;
        }
        return new SyncFrameHeader(MIME_TYPE_AC3, channelCount, sampleRate, words * 2, 6 * SAMPLES_PER_BLOCK);
    }
}
