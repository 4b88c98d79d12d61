/*
 * Drives a RocketView from a stream of Long ticks, one frame per tick; the tick value itself is
 * never read.
 */
package unnamed;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * RocketView's ticker: each tick moves the layers and the rocket one step and draws the frame.
 * The subscription is handed to the view's CompositeCancellable on subscribe, so the view's stop,
 * restart and release end the ticks through it.
 */
public class RefreshTask extends AbstractChainedSubscriber<Long> {
    public final RocketView view;
    public final CompositeCancellable ticker;

    public RefreshTask(RocketView view, CompositeCancellable ticker) {
        super(ticker);
        this.view = view;
        this.ticker = ticker;
    }

    @Override
    public void onNext(Long tick) {
        // Positions advance before drawing, so each drawn frame shows the state after this tick;
        // the draw gets the wall-clock time taken at that moment.
        RocketView.advanceFrameOf(view);
        RocketView.drawFrameOf(view, System.currentTimeMillis());
    }
}
