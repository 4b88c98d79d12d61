/*
 * Holds one session's state as an AtomicInteger and its last error. Threads race on transition or
 * transitionWithError: exactly one caller wins each move from a given state, and the others get
 * false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Session states move only through compare-and-set transitions.
 */
public class SessionTransitions {

    public static class SessionTransitioner {
        public final AtomicInteger state;
        public volatile Throwable error;

        public SessionTransitioner(int initialState) {
            this.state = new AtomicInteger(initialState);
        }

        /**
         * Moves from one state to another only if the current state is from.
         */
        public static boolean transition(SessionTransitioner transitioner, int from, int to) {
            // A caller that gets false should read state again before retrying, because another
            // thread moved it.
            return transitioner.state.compareAndSet(from, to);
        }

        /**
         * Like transition, and on success also records error (null clears it).
         */
        public static boolean transitionWithError(SessionTransitioner transitioner, int from, int to, Throwable error) {
            // A failed compare-and-set returns before the error is touched, so only the thread
            // that won the move records its error.
            if (!transitioner.state.compareAndSet(from, to)) {
                return false;
            }
            transitioner.error = error;
            return true;
        }
    }
}
