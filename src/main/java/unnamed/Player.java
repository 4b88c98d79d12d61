package unnamed;

/** A media player. */
public interface Player {
    /** Hears a player's events. */
    interface EventListener {
    }
}
