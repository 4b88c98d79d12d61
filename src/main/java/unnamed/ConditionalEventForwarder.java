/*
 * Each command passed to onEvent goes to the router's forward call only if the router's matches
 * check accepts it.
 */
package unnamed;

public class ConditionalEventForwarder implements EventListener {
    public final ConditionalRouter handler;

    public ConditionalEventForwarder(ConditionalRouter handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(CommandInfo command) {
        if (handler.matches(command)) {
            handler.forward(command);
        }
    }
}
