package unnamed;

/**
 * Anything handed to a PayloadDispatcher.Worker's handler.
 */
public interface Payload {
}
