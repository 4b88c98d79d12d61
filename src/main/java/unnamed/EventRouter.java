/*
 * Pairs a routing test with the routing action; the static helpers only forward to the given
 * router's instance methods.
 */
package unnamed;

/**
 * Routes the commands it wants; the static forms are what its listeners call.
 */
public interface EventRouter {
    boolean shouldRoute(CommandInfo command);

    void route(CommandInfo command);

    static boolean shouldRoute(EventRouter router, CommandInfo command) {
        return router.shouldRoute(command);
    }

    static void route(EventRouter router, CommandInfo command) {
        router.route(command);
    }
}
