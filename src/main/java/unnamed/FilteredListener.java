package unnamed;

/**
 * Listener that filters events using an {@link EventHandler}.
 */
public class FilteredListener implements EventListener {

    public final EventHandler handler;

    /**
     * Creates a new instance of this class.
     *
     * @param handler delegate {@link EventHandler} to use
     */
    public FilteredListener(EventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(CommandInfo x) {
        // Events the handler does not accept are dropped silently; handle is never called for
        // them.
        if (handler.accepts(x)) {
            handler.handle(x);
        }
    }

}
