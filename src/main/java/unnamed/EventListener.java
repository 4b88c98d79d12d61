/*
 * A single callback, onEvent, taking each CommandInfo delivered to it.
 */
package unnamed;

/**
 * Receives the module commands sent for the type it was registered under.
 */
public interface EventListener {
    void onEvent(CommandInfo command);
}
