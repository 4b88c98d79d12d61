// Stand-in for com.google.android.exoplayer2.ui.DefaultTimeBar (ExoPlayer, Google's repository
// only): the seek bar of the player controls, here only ending a scrub.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

public class DefaultTimeBar extends View {
    private boolean scrubbing;

    public DefaultTimeBar(Context context) {
        super(context);
    }

    /** Ends a scrub in progress; canceled tells that the scrubbed position is not to be kept. */
    public static void stopScrubbing(DefaultTimeBar timeBar, boolean canceled) {
        timeBar.stopScrubbing(canceled);
    }

    private void stopScrubbing(boolean canceled) {
        scrubbing = false;
        setPressed(false);
        // No listener hears onScrubStop here, and canceled is ignored, unlike ExoPlayer.
        invalidate();
    }
}
