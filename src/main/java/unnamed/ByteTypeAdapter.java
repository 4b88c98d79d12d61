/*
 * Gson adapter that reads a JSON integer as a Byte and writes any Number unchanged.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class ByteTypeAdapter extends TypeAdapter<Number> {
    @Override
    public Number read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and read as a null Byte.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        try {
            // The int is narrowed by the cast, so 300 reads as 44; a value that is not an integer
            // surfaces as JsonSyntaxException.
            return Byte.valueOf((byte) jsonReader.nextInt());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Number number) throws IOException {
        jsonWriter.value(number);
    }
}
