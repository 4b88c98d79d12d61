package unnamed;

/**
 * Whatever registers a ConnectivityReceiver; the receiver keeps a reference to it.
 */
public interface ReceiverOwner {
}
