/*
 * Gives each instance seven volatile long fields, 56 bytes of data, that only take up space in the
 * superclass part of the object.
 */
package unnamed;

/**
 * The first padding fields; PaddedState adds the rest.
 */
@SuppressWarnings("unused")
public class PaddedBase {
    /**
     * Seven eight-byte fields; none of them is read or written.
     */
    public volatile long p1;
    public volatile long p2;
    public volatile long p3;
    public volatile long p4;
    public volatile long p5;
    public volatile long p6;
    public volatile long p7;
}
