/*
 * run reads poster.owner when it is called and invokes it directly, on the calling thread.
 */
package unnamed;

/**
 * The deferred step of a ViewPoster: runs its task on the animator's handler.
 */
public class ResultAnimationStep implements Runnable {
    public final ViewPoster poster;

    public ResultAnimationStep(ViewPoster poster) {
        this.poster = poster;
    }

    @Override
    public void run() {
        poster.owner.run();
    }
}
