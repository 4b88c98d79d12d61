/*
 * Links a player to its Owner, whose Listener receives error messages as text; the host and the
 * owner only hold references and never call the listener themselves.
 */
package unnamed;

/** A media player and its owner, whose listener is told of the player's errors (MediaErrorTask). */
public final class MediaPlayerHost {
    public final Owner owner;

    public MediaPlayerHost(Owner owner) {
        this.owner = owner;
    }

    /** What the player plays for. */
    public static final class Owner {
        public final Listener listener;

        public Owner(Listener listener) {
            this.listener = listener;
        }
    }

    public interface Listener {
        void handleMediaError(String message);
    }
}
