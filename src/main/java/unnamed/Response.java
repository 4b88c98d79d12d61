/*
 * Response whose headers are copied into a case-insensitive map; close() releases the body stream
 * and does nothing when the body is null.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * An HTTP response: status, headers and a body stream that close() releases.
 */
public final class Response implements Closeable {
    public final Request request;
    public final int code;
    public final String message;
    public final Map<String, String> headers;
    public final InputStream body;

    public Response(Request request, int code, String message, Map<String, String> headers, InputStream body) {
        this.request = request;
        this.code = code;
        this.message = message;
        // Header names are case-insensitive.
        this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        // If the source map holds two names that differ only by case, the one iterated last
        // supplies the value, and the spelling of the first is kept.
        this.headers.putAll(headers);
        this.body = body;
    }

    public String header(String name) {
        return headers.get(name);
    }

    @Override
    public void close() throws IOException {
        if (body != null) body.close();
    }

    @Override
    public String toString() {
        // Prints the request URL in full through Url.toString, not in its redacted form.
        return "Response{code=" + code + ", message=" + message + ", url=" + request.url() + '}';
    }
}
