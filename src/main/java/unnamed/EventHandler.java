/*
 * Pairs an acceptance test with the action for CommandInfo commands.
 */
package unnamed;

/**
 * A command target that first says whether it takes a command.
 */
public interface EventHandler {
    boolean accepts(CommandInfo command);

    void handle(CommandInfo command);
}
