/*
 * Holds the indirection used by PayloadDispatchTask: a Worker keeps the current PayloadHandler,
 * read through the static getHandler each time a task runs.
 */
package unnamed;

/**
 * Hands payloads to a handler that can be swapped while payloads are pending.
 */
public class PayloadDispatcher {

    public interface PayloadHandler {
        void dispatch(Payload payload);
    }

    public static class Worker {
        /**
         * Volatile so a handler set on one thread is seen by tasks running on another; a null
         * handler makes a task's dispatch call throw NullPointerException.
         */
        public volatile PayloadHandler handler;

        public Worker(PayloadHandler handler) {
            this.handler = handler;
        }

        public static PayloadHandler getHandler(Worker worker) {
            return worker.handler;
        }
    }
}
