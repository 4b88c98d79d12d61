/*
 * Pairs a request with the connection it travels over.
 */
package unnamed;

/**
 * One request sent over one connection; its outcome goes to a ResponseCallback.
 */
public interface Call {

    Request request();

    Exchange.Connection connection();
}
