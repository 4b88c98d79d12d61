package unnamed;

/**
 * One event of a rewarded ad, handed to the manager's listener.
 */
public class AdEvent {
}
