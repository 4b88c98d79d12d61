/*
 * Gson adapter that stores a Currency as its ISO currency code string and reads it back by that
 * code.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Currency;

public final class CurrencyTypeAdapter extends TypeAdapter<Currency> {

    @Override
    public Currency read(JsonReader jsonReader) throws IOException {
        // An unknown code makes Currency.getInstance throw IllegalArgumentException.
        return Currency.getInstance(jsonReader.nextString());
    }

    @Override
    public void write(JsonWriter jsonWriter, Currency currency) throws IOException {
        jsonWriter.value(currency.getCurrencyCode());
    }
}
