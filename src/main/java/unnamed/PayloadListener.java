/*
 * One-method callback, so a lambda can serve as the listener.
 */
package unnamed;

/**
 * Receives command payloads as they arrive.
 */
public interface PayloadListener {
    void forwardPayload(CommandInfo payload);
}
