// Stand-in for com.google.android.exoplayer2.ui.PlayerControlView (ExoPlayer, Google's repository
// only): the playback controls overlay, here only hiding it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context) {
        super(context);
    }

    /** Hides the controls if they are showing. */
    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            // Visibility listeners are not told here, unlike ExoPlayer's hide.
            setVisibility(View.GONE);
        }
    }
}
