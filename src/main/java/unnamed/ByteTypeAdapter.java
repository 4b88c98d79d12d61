package unnamed;

import java.io.IOException;

public final class ByteTypeAdapter extends ValueAdapter<Number> {
    @Override
    public Number read(TokenReader jsonReader) throws IOException {
        if (jsonReader.peek() == TokenType.NULL) {
            jsonReader.nextNull();
            return null;
        }
        try {
            // The cast wraps instead of failing; for example, 300 becomes 44.
            return Byte.valueOf((byte) jsonReader.nextInt());
        } catch (NumberFormatException e) {
            throw new ParseFailure(e);
        }
    }

    @Override
    public void write(TokenWriter jsonWriter, Number number) throws IOException {
        jsonWriter.value(number);
    }
}
