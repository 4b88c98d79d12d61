package unnamed;

import java.io.IOException;

/**
 * Reads values of type T from JSON tokens and writes them back.
 */
public abstract class ValueAdapter<T> {

    /**
     * Reads one value; a JSON null may be read as null.
     */
    public abstract T read(TokenReader in) throws IOException;

    public abstract void write(TokenWriter out, T value) throws IOException;
}
