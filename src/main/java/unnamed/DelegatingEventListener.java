/*
 * Forwards each CommandInfo, unchanged and unfiltered, to AdController.dispatchCommand together
 * with the owning controller.
 */
package unnamed;

public class DelegatingEventListener implements EventListener {
    public final AdController owner;

    public DelegatingEventListener(AdController controller) {
        owner = controller;
    }

    @Override
    public void onEvent(CommandInfo commandHolder) {
        AdController.dispatchCommand(owner, commandHolder);
    }
}
