package unnamed;

/**
 * The postback a LoggingTask creates.
 */
public class Postback {
}
