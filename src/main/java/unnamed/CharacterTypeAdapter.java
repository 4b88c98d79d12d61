package unnamed;

import java.io.IOException;

/**
 * Type adapter that reads and writes Character values.
 */
public final class CharacterTypeAdapter extends ValueAdapter<Character> {

  @Override
  public Character read(TokenReader in) throws IOException {
    if (in.peek() == TokenType.NULL) {
      in.nextNull();
      return null;
    }
    String str = in.nextString();
    // Rejects both empty and multi-character strings; exactly one UTF-16 char is accepted.
    if (str.length() != 1) {
      throw new ParseFailure("Expecting character, got: " + str);
    }
    return str.charAt(0);
  }

  @Override
  public void write(TokenWriter out, Character value) throws IOException {
    out.value(value == null ? null : String.valueOf(value));
  }
}
