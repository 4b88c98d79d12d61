package unnamed;

/**
 * A listener for forwarding events when guards are met
 *
  */
public class GuardedEventDispatcher implements EventListener {

    public final GuardedDispatcher dispatcher;

    /**
     * Generate a dispatcher that forwards events to a controller if the events meet the guard
     * condition
     *
     * @param dispatcher the controller to forward events to
     */
    public GuardedEventDispatcher(GuardedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Dispatch the event if it meets the guard conditions
     *
     * @param command the command to dispatch
     */
    @Override
    public void onEvent(CommandInfo command) {
        // The guard is checked per event. A rejected command is dropped without notice, and
        // dispatch runs only after a true result.
        if (GuardedDispatcher.isAllowed(dispatcher, command)) {
            GuardedDispatcher.dispatch(dispatcher, command);
        }
    }
}
