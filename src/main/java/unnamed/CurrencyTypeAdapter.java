package unnamed;

import java.io.IOException;
import java.util.Currency;

public final class CurrencyTypeAdapter extends ValueAdapter<Currency> {

    @Override
    public Currency read(TokenReader jsonReader) throws IOException {
        // The string must be an ISO 4217 code; Currency.getInstance throws on an unknown code.
        return Currency.getInstance(jsonReader.nextString());
    }

    @Override
    public void write(TokenWriter jsonWriter, Currency currency) throws IOException {
        // Writes the same code that read expects, so a value round-trips.
        jsonWriter.value(currency.getCurrencyCode());
    }
}
