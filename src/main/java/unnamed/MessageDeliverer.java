package unnamed;

import android.util.Log;

public class MessageDeliverer implements Runnable {
    public final PlayerInternal owner;
    public final PlaybackMessage message;

    public MessageDeliverer(PlayerInternal owner, PlaybackMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            PlayerInternal.deliverMessage(this.owner, this.message);
        } catch (ExoPlaybackException e) {
            Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            // Rethrown unchecked because run() cannot declare ExoPlaybackException; it then surfaces
            // on the thread running this.
            throw new RuntimeException(e);
        }
    }
}
