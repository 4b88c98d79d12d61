/*
 * Runnable that asks a session transitioner to change state, trying three transitions in order and
 * throwing if none succeeds.
 */
package unnamed;

public class StateTransitionTask implements Runnable {
    public final SessionTransitions.SessionTransitioner transitioner;
    public final Throwable error;

    public StateTransitionTask(SessionTransitions.SessionTransitioner sessionTransitioner, Throwable error) {
        this.transitioner = sessionTransitioner;
        this.error = error;
    }

    @Override
    public void run() {
        // First tries transitionWithError with 1 and then 4 when an error is present, or 2
        // otherwise. Next it tries (6, 3), then (7, 0). Because && short-circuits, a later call
        // runs only after the earlier ones return false.
        if (!SessionTransitions.SessionTransitioner.transitionWithError(this.transitioner, 1, this.error != null ? 4 : 2, this.error)
                && !SessionTransitions.SessionTransitioner.transition(this.transitioner, 6, 3)
                && !SessionTransitions.SessionTransitioner.transition(this.transitioner, 7, 0)) {
            throw new IllegalStateException();
        }
    }
}
