/*
 * Splits command handling into two entry points, handleCommand and dispatchCommand. Each has a
 * static twin that takes the controller as its first argument.
 */
package unnamed;

/**
 * The controller of one ad: takes the commands its listeners pass on. The static forms are what
 * the listeners call.
 */
public interface AdController {
    void handleCommand(CommandInfo command);

    void dispatchCommand(CommandInfo command);

    static void handleCommand(AdController controller, CommandInfo command) {
        controller.handleCommand(command);
    }

    static void dispatchCommand(AdController controller, CommandInfo command) {
        controller.dispatchCommand(command);
    }
}
