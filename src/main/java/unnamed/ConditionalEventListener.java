/*
 * Forwards each command to the handler only if the handler accepts it; other commands are dropped.
 */
package unnamed;

public class ConditionalEventListener
    implements EventListener
{

    public final EventHandler handler;

    public ConditionalEventListener(EventHandler handler)
    {
        this.handler = handler;
    }

    public void onEvent(CommandInfo commandinfo)
    {
        if(handler.accepts(commandinfo))
            handler.handle(commandinfo);
    }
}
