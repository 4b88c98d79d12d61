/*
 * Separates the decision from the action: matches tests a command, and forward passes it on.
 */
package unnamed;

/**
 * A command target that forwards the commands it matches.
 */
public interface ConditionalRouter {
    boolean matches(CommandInfo command);

    void forward(CommandInfo command);
}
