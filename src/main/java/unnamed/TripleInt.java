package unnamed;

/**
 * Three ints, in the order they were read.
 */
public class TripleInt {
    public final int first;
    public final int second;
    public final int third;

    public TripleInt(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
