/*
 * Gson adapter that maps a Character to and from a one-character JSON string, using JSON null on
 * both sides for a null value.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Type adapter that reads and writes Character values.
 */
public final class CharacterTypeAdapter extends TypeAdapter<Character> {

  @Override
  public Character read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String str = in.nextString();
    // A string of any other length, such as "ab" or an empty one, is rejected rather than
    // truncated.
    if (str.length() != 1) {
      throw new JsonSyntaxException("Expecting character, got: " + str);
    }
    return str.charAt(0);
  }

  @Override
  public void write(JsonWriter out, Character value) throws IOException {
    out.value(value == null ? null : String.valueOf(value));
  }
}
