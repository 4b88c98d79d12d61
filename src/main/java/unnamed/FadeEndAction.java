/*
 * End action for a fade: it removes its view from whatever ViewGroup currently holds it. Each
 * public constructor takes one source task and copies that task's view, leaving the other four
 * source fields null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Ends a fade-out: the faded view leaves its parent.
 */
public class FadeEndAction implements Runnable {
    public final FadeOutRunnable fadeOut;
    public final AnimateViewRunnable animateView;
    public final ViewPostRunnable viewPost;
    public final ViewReadyRunnable viewReady;
    public final FloatingViewTask floatingView;
    public final View view;

    public FadeEndAction(FadeOutRunnable fadeOut) {
        // The source task must be non-null, since its view field is read here.
        this(fadeOut, null, null, null, null, fadeOut.view);
    }

    public FadeEndAction(AnimateViewRunnable animateView) {
        this(null, animateView, null, null, null, animateView.view);
    }

    public FadeEndAction(ViewPostRunnable viewPost) {
        this(null, null, viewPost, null, null, viewPost.view);
    }

    public FadeEndAction(ViewReadyRunnable viewReady) {
        this(null, null, null, viewReady, null, viewReady.view);
    }

    public FadeEndAction(FloatingViewTask floatingView) {
        this(null, null, null, null, floatingView, floatingView.view);
    }

    /**
     * Exactly one source field is set, depending on which public constructor ran; run reads only
     * view.
     */
    private FadeEndAction(FadeOutRunnable fadeOut, AnimateViewRunnable animateView, ViewPostRunnable viewPost,
            ViewReadyRunnable viewReady, FloatingViewTask floatingView, View view) {
        this.fadeOut = fadeOut;
        this.animateView = animateView;
        this.viewPost = viewPost;
        this.viewReady = viewReady;
        this.floatingView = floatingView;
        this.view = view;
    }

    /**
     * Any ViewGroup parent works, not only the one that added the view; with a null parent or a
     * parent that is not a ViewGroup, nothing happens.
     */
    @Override
    public void run() {
        // A view already taken off its parent is left alone.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
