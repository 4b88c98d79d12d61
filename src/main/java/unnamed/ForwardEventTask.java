/*
 * Holds the arguments of one onLoadCanceled call and makes that call on a listener when run, so
 * the call can be posted to another thread.
 */
package unnamed;

/**
 * Reports a canceled load, using the window index and period ID held by its dispatcher.
 */
public class ForwardEventTask implements Runnable {

    public final MediaSourceEventListener.MediaLoadData mediaLoadData;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final MediaSourceEventListener.LoadEventInfo loadEventInfo;


    public ForwardEventTask(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    public void run() {
        // The window index and period id are read from the dispatcher when run, not when the task
        // is built.
        this.listener.onLoadCanceled(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
    }
}
