package unnamed;

/**
 * Reports a canceled load, using the window index and period ID held by the dispatcher stored in
 * eventTime.
 */
public class ForwardEventTask implements Runnable {

    public final MediaSourceEventListener.MediaLoadData mediaLoad;
    public final MediaSourceEventListener.EventDispatcher eventTime;
    public final MediaSourceEventListener listener;
    public final MediaSourceEventListener.LoadEventInfo loadData;


    public ForwardEventTask(MediaSourceEventListener.EventDispatcher eventTime, MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadData, MediaSourceEventListener.MediaLoadData mediaLoad) {
        this.eventTime = eventTime;
        this.listener = listener;
        this.loadData = loadData;
        this.mediaLoad = mediaLoad;
    }

    /**
     * Only onLoadCanceled is called, whatever event led to this task being posted.
     */
    public void run() {
        this.listener.onLoadCanceled(this.eventTime.windowIndex, this.eventTime.mediaPeriodId, this.loadData, this.mediaLoad);
    }
}
