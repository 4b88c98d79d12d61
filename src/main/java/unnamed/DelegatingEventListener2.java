package unnamed;

public class DelegatingEventListener2
    implements EventListener
{

    public final EventFilter delegate;

    public DelegatingEventListener2(EventFilter eventfilter)
    {
        delegate = eventfilter;
    }

    public void onEvent(CommandInfo commandinfo)
    {
        if(delegate.accepts(commandinfo))
        {
            // Rejected events are dropped. Accepted ones are converted before being dispatched.
            EventFilter eventfilter = delegate;
            eventfilter.dispatch(eventfilter.map(commandinfo));
        }
    }
}
