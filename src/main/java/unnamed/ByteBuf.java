/*
 * Wraps a byte array with a cursor that starts at 0. Reads and skips move the cursor forward, and
 * bytesLeft counts from the cursor to the array's end.
 */
package unnamed;

/** A byte array read from a moving position up to its end. */
public final class ByteBuf {
    public final byte[] data;
    private int position;

    public ByteBuf(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        // Masking with 0xFF turns a stored -1 into 255, so results range from 0 to 255.
        return data[position++] & 0xFF;
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public void skipBytes(int count) {
        position += count;
    }
}
