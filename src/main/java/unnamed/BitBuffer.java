/*
 * Keeps a single cursor, bitPosition, which starts at 0 (the top bit of data[0]); readBits and
 * skipBits both advance it and setPosition places it.
 */
package unnamed;

/** Reads a byte array bit by bit, most significant bit first. */
public final class BitBuffer {
    public final byte[] data;
    private int bitPosition;

    public BitBuffer(byte[] data) {
        this.data = data;
    }

    /** Moves to a bit position counted from the start of data. */
    public void setPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    /** Reads up to 32 bits as an unsigned value. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // bitPosition >> 3 picks the byte and 7 - (bitPosition & 7) the shift, so position 10
            // reads data[1] shifted by 5, its third bit from the top.
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            // Each new bit enters at the bottom, so reading the bits 1, 0, 1 yields 5.
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }
}
