/*
 * getTag returns the class's simple name, "RiSender", so renaming the class changes the tag.
 */
package unnamed;

/**
 * Sends RI reports; its callbacks log under its tag.
 */
public class RiSender {
    public static String getTag() {
        return RiSender.class.getSimpleName();
    }
}
