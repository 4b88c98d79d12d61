/*
 * Passes each event to the delegate's handle method only if the delegate's accepts returns true
 * for it; other events are dropped.
 */
package unnamed;

public class ForwardingListener implements EventListener {
    public final EventHandler delegate;

    public ForwardingListener(EventHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEvent(CommandInfo event) {
        if (delegate.accepts(event)) {
            delegate.handle(event);
        }
    }
}
