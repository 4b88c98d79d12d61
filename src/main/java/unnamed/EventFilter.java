/*
 * Extends EventSink with a test, a rewrite step and a removal, each keyed by a CommandInfo.
 */
package unnamed;

/**
 * A sink that accepts some commands, can map an accepted command before it is dispatched, and can
 * remove what a command names.
 */
public interface EventFilter extends EventSink {
    boolean accepts(CommandInfo command);

    CommandInfo map(CommandInfo command);

    void remove(CommandInfo command);
}
