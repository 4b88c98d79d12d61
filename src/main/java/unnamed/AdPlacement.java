/*
 * An immutable value: both fields are final and set once in the constructor, and isAutoCached only
 * reads the flag.
 */
package unnamed;

/**
 * A placement, and whether its ads are cached on their own.
 */
public class AdPlacement {
    public final String id;
    public final boolean autoCached;

    public AdPlacement(String id, boolean autoCached) {
        this.id = id;
        this.autoCached = autoCached;
    }

    public boolean isAutoCached() {
        return autoCached;
    }
}
