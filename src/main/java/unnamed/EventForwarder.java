package unnamed;

/**
 * Class responsible for listening to events and forwarding them to a controller instance.
  */
public class EventForwarder implements EventListener {
    public final AdController dispatcher;

    /**
     * Create an instance that dispatches events to a particular controller.
     *
     * @param dispatcher the controller to dispatch events to
     */
    public EventForwarder(AdController dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Forward the event to the controller
     *
     * @param command the command to forward
     */
    @Override
    public void onEvent(CommandInfo command) {
        // Every event is passed on unconditionally. Unlike the guarded listeners, no check runs
        // before handleCommand.
        AdController.handleCommand(dispatcher, command);
    }
}
