package unnamed;

/**
 * The kind of the next JSON value that a TokenReader holds.
 */
public enum TokenType {
    BEGIN_ARRAY,
    BEGIN_OBJECT,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    /** No value is left. */
    END_DOCUMENT
}
