/*
 * Listener that passes each CommandInfo unchanged to its sink's dispatch.
 */
package unnamed;

public class DelegatingListener implements EventListener {

    public final EventSink sink;

    public DelegatingListener(EventSink sink) {
        this.sink = sink;
    }

    @Override
    public void onEvent(CommandInfo commandInfo) {
        this.sink.dispatch(commandInfo);
    }
}
