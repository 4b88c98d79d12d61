package unnamed;

/*
 * Handles media error events
 */

public class MediaErrorTask implements Runnable {
    /**
     * The player that encountered the error
     */
    public final MediaPlayerHost player;

    /**
     * The type of error
     */
    public final int what;

    /**
     * Any extra information about the error
     */
    public final int extra;

    /**
     * Create a notifier for a media error
     *
     * @param player the player encountering the error
     * @param what   the generic error state
     * @param extra  any extra information that we have about the error
     */
    public MediaErrorTask(MediaPlayerHost player, int what, int extra) {
        this.player = player;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void run() {
        // With what=1 and extra=-1004 the message reads "Media player error (1,-1004)".
        String errorMsg = "Media player error (" + what + "," + extra + ")";
        // Only the text is passed on. The listener never receives the two codes as numbers.
        player.owner.listener.handleMediaError(errorMsg);
    }
}
