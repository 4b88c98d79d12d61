/*
 * Lets callers holding integer priorities take turns. A caller registers with add, blocks in await
 * until its priority is the largest registered, then calls remove, which wakes all waiters to
 * recheck. verify throws instead of waiting. One monitor guards every field, and highest mirrors
 * the queue head, or Integer.MIN_VALUE when the queue is empty.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.PriorityQueue;

public final class PriorityLock {

    public final Object lock = new Object();
    /**
     * Reverse order makes peek return the largest value. Duplicates are kept, so remove drops one
     * copy only.
     */
    public final PriorityQueue<Integer> queue = new PriorityQueue<>(10, Collections.reverseOrder());

    public int highest = Integer.MIN_VALUE;

    public boolean isCurrent(int priority) {
        synchronized (lock) {
            return highest == priority;
        }
    }

    public void verify(int priority) throws PriorityTooLowException {
        synchronized (lock) {
            if (highest != priority) {
                throw new PriorityTooLowException(priority, highest);
            }
        }
    }

    public void add(int priority) {
        synchronized (lock) {
            queue.add(priority);

            // modify highest priority
            highest = Math.max(highest, priority);
        }
    }

    public void remove(int priority) {
        synchronized (lock) {
            queue.remove(priority);

            // modify highest priority
            highest = queue.isEmpty() ? Integer.MIN_VALUE : queue.peek();

            // signal to current highest priority
            lock.notifyAll();
        }
    }

    public void await(int priority) throws InterruptedException {
        synchronized (lock) {
            // Looping rechecks after spurious wakeups and after wakeups meant for another
            // priority.
            while (highest != priority) {
                lock.wait();
            }
        }
    }

    public static class PriorityTooLowException extends IOException {

        public PriorityTooLowException(int priority, int highest) {
            super("Priority too low [priority=" + priority + ", highest=" + highest + "]");
        }

    }
}
