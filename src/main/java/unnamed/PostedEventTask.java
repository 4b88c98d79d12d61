/*
 * Carries a command from a PostingListener to the main thread; run calls
 * AdController.handleCommand with the listener's ad field as read at run time.
 */
package unnamed;

/**
 * Runs on the main thread: hands the command a PostingListener received to its controller.
 */
public class PostedEventTask implements Runnable {
    public final PostingListener listener;
    public final CommandInfo command;

    public PostedEventTask(PostingListener listener, CommandInfo command) {
        this.listener = listener;
        this.command = command;
    }

    @Override
    public void run() {
        AdController.handleCommand(listener.ad, command);
    }
}
