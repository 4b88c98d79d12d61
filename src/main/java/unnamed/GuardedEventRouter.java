package unnamed;

/**
 * A listener for routing events when conditions are met
 *
  */
public class GuardedEventRouter implements EventListener {

    public final EventRouter router;

    /**
     * Create a listener that routes events to an event handler
     *
     * @param router the handler to route passing on events to
     */
    public GuardedEventRouter(EventRouter router) {
        this.router = router;
    }

    /**
     * Route an event to a handler if matches
     *
     * @param command the command info to pass on to the handler
     */
    @Override
    public void onEvent(CommandInfo command) {
        // Events that fail shouldRoute are dropped silently. route runs only for commands the
        // router accepts, and there is no fallback.
        if (EventRouter.shouldRoute(router,command)) {
            EventRouter.route(router, command);
        }
    }
}
