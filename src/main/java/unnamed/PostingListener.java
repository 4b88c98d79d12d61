package unnamed;

/**
 * Listener that posts any events it gets through {@link MainThreadDispatcher}.
 */
public class PostingListener implements EventListener {

    public final AdController ad;

    /**
     * Creates a new instance of this class.
     *
     * @param ad the {@link AdController} kept by this listener
     */
    public PostingListener(AdController ad) {
        this.ad = ad;
    }

    @Override
    public void onEvent(CommandInfo x) {
        // The event is wrapped with this listener and handed to MainThreadDispatcher rather than
        // handled here.
        MainThreadDispatcher.post(new PostedEventTask(this, x));
    }

}
