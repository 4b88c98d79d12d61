/*
 * Guards GL calls by thread: the caller is compared by identity with the thread captured at
 * construction, and any other caller gets an IllegalStateException naming both threads.
 */
package unnamed;

/**
 * The thread that owns a GL context; GL state may only be changed from it.
 */
public class GlContext {
    public final Thread glThread;

    public GlContext(Thread glThread) {
        this.glThread = glThread;
    }

    public void checkGlThread() {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Must be called on the GL thread " + glThread.getName()
                    + ", not on " + Thread.currentThread().getName());
        }
    }
}
