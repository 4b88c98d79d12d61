/*
 * Exposes one step that can be called directly or through the static wrapper that takes the host.
 */
package unnamed;

/**
 * Something with one deferred step, run through DeferredCallTask.
 */
public interface ActionHost {

    void process();

    static void process(ActionHost host) {
        host.process();
    }
}
