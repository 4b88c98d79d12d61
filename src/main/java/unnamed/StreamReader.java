package unnamed;

/** Reads the packets of one elementary stream and writes their samples to a track. */
public interface StreamReader {
    void createTracks(OutputHost extractorOutput, TrackSetup.TrackIdSource trackIdSource);

    void packetFinished();

    void startPacket(long timeUs, boolean dataAlignmentIndicator);

    void seek();

    void consume(ByteBuf buffer);
}
