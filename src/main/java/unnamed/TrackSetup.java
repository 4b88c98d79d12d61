package unnamed;

/** Setting up the tracks of a stream. */
public final class TrackSetup {
    private TrackSetup() {
    }

    /** Gives a StreamReader its track id and the format id made from it. */
    public static final class TrackIdSource {
        public final String prefix;
        public final int firstTrackId;
        private int trackId;
        private String formatId;

        /** prefix starts each format id, as in "1/" + trackId. */
        public TrackIdSource(String prefix, int firstTrackId) {
            this.prefix = prefix;
            this.firstTrackId = firstTrackId;
            reset();
        }

        /** Goes back to the first track id. */
        public void reset() {
            this.trackId = this.firstTrackId;
            this.formatId = this.prefix + this.trackId;
        }

        public int getTrackId() {
            return this.trackId;
        }

        public String getFormatId() {
            return this.formatId;
        }
    }
}
