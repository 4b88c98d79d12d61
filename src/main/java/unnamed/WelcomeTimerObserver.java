/*
 * Bridges a timer's emission to the splash screen: every value delivered to onNext, whatever it
 * is, makes the held Welcome jump to its main screen.
 */
package unnamed;

import com.fentalix.vitalcapacity.Welcome;

/**
 * Receives the splash timer's one tick on the main thread and opens the main screen.
 */
public class WelcomeTimerObserver extends AbstractChainedSubscriber<Long> {
    public final Welcome welcome;

    public WelcomeTimerObserver(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void onNext(Long tick) {
        // The tick's value is ignored; only its arrival matters.
        Welcome.jumpToMain(welcome);
    }
}
