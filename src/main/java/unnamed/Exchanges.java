/*
 * newExchange wraps the call's connection in a fresh Exchange each time; instance is a replaceable
 * static.
 */
package unnamed;

/**
 * Makes the exchange for a call. instance may be replaced, e.g. by a test.
 */
public class Exchanges {
    public static Exchanges instance = new Exchanges();

    public Exchange newExchange(Call call) {
        return new Exchange(call.connection());
    }
}
