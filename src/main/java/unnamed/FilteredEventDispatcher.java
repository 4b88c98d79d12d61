/*
 * Checks each CommandInfo with the filter's accepts; only accepted ones are passed through map and
 * the result handed to dispatch.
 */
package unnamed;

public class FilteredEventDispatcher implements EventListener {
    public final EventFilter filter;

    public FilteredEventDispatcher(EventFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onEvent(CommandInfo commandHolder) {
        if (filter.accepts(commandHolder)) {
            filter.dispatch(filter.map(commandHolder));
        }
    }
}
