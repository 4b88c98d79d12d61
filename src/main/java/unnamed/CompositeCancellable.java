/*
 * Collects cancellables under one lock so their owner can dispose them all together. After detach,
 * anything handed in is disposed immediately instead of being kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the subscriptions that its subscribers hand it (see AbstractChainedSubscriber), so that
 * their owner can end them all at once. After detach, whatever it is handed is ended at once.
 */
public class CompositeCancellable {
    public final List<Cancellable> subscriptions = new ArrayList<>();
    public boolean detached;

    public synchronized void update(Cancellable cancellable) {
        if (detached) {
            cancellable.dispose();
        } else if (!subscriptions.contains(cancellable)) {
            subscriptions.add(cancellable);
        }
    }

    public void attach(Cancellable cancellable) {
        update(cancellable);
    }

    public synchronized void clear() {
        for (Cancellable cancellable : subscriptions) {
            cancellable.dispose();
        }
        // The list is emptied after disposing, so before detach the composite can keep taking new
        // subscriptions.
        subscriptions.clear();
    }

    public void cancel() {
        clear();
    }

    public synchronized void detach() {
        detached = true;
        clear();
    }
}
