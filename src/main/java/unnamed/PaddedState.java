/*
 * Extends PaddedBase with fifteen volatile long fields, p8 through p22, and nothing else. The
 * fields are never read here, so their only effect is 120 more bytes of field data in each object.
 */
package unnamed;

/**
 * Padding fields that keep the neighbouring state on separate cache lines.
 */
@SuppressWarnings("unused")
public class PaddedState extends PaddedBase {
    public volatile long p8;
    public volatile long p9;
    public volatile long p10;
    public volatile long p11;
    public volatile long p12;
    public volatile long p13;
    public volatile long p14;
    public volatile long p15;
    public volatile long p16;
    public volatile long p17;
    public volatile long p18;
    public volatile long p19;
    public volatile long p20;
    public volatile long p21;
    public volatile long p22;
}
