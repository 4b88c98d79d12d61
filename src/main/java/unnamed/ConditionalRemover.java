package unnamed;

/**
 * Listener that calls {@link EventFilter#remove} for events the filter accepts.
 */
public class ConditionalRemover implements EventListener {

    public final EventFilter filter;

    /**
     * Creates a new instance of this class.
     *
     * @param filter filter that checks and removes accepted events
     */
    public ConditionalRemover(EventFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onEvent(CommandInfo x) {
        // Only accepted events reach remove; all others pass through with no effect from this
        // listener.
        if (filter.accepts(x)) {
            filter.remove(x);
        }
    }

}
