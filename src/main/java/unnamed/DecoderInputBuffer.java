/*
 * clear resets both the flags and timeUs, so a reused buffer starts again at time 0.
 */
package unnamed;

/** Input to a Decoder, at timeUs. */
public class DecoderInputBuffer extends DecoderBuffer {
    public long timeUs;

    @Override
    public void clear() {
        super.clear();
        timeUs = 0;
    }
}
