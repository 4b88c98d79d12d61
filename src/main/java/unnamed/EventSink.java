/*
 * A single-method target that receives each CommandInfo passed to dispatch.
 */
package unnamed;

/**
 * Takes commands as they are dispatched to it.
 */
public interface EventSink {
    void dispatch(CommandInfo command);
}
