/*
 * Pairs a permission check with a dispatch step; the static helpers forward to the instance
 * methods unchanged.
 */
package unnamed;

/**
 * Dispatches the commands its guard allows; the static forms are what its listeners call.
 */
public interface GuardedDispatcher {
    boolean isAllowed(CommandInfo command);

    void dispatch(CommandInfo command);

    static boolean isAllowed(GuardedDispatcher dispatcher, CommandInfo command) {
        return dispatcher.isAllowed(command);
    }

    /**
     * Does not consult isAllowed itself; the caller checks that first.
     */
    static void dispatch(GuardedDispatcher dispatcher, CommandInfo command) {
        dispatcher.dispatch(command);
    }
}
