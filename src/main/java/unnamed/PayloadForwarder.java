/*
 * Adapts CommandLayout to PayloadListener by passing each forwarded payload straight to its
 * handleCommand method.
 */
package unnamed;

public class PayloadForwarder implements PayloadListener {
    public final CommandLayout layout;

    public PayloadForwarder(CommandLayout layout) {
        this.layout = layout;
    }

    @Override
    public void forwardPayload(CommandInfo payload) {
        layout.handleCommand(payload);
    }
}
