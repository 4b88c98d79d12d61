/*
 * Lets a layout react to each module command it is handed.
 */
package unnamed;

/**
 * A layout driven by module commands.
 */
public interface CommandLayout {
    void handleCommand(CommandInfo command);
}
