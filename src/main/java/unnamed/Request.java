/*
 * Describes a request without changing it: the URL is parsed once into a Url, and the headers are
 * copied, so later changes to the caller's map do not show here.
 */
package unnamed;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request: method, URL and headers.
 */
public final class Request {
    public final String method;
    public final Url url;
    public final Map<String, String> headers;

    public Request(String method, String url, Map<String, String> headers) {
        this.method = method;
        // URI.create throws IllegalArgumentException on a malformed string, so a bad URL fails
        // here, at construction.
        this.url = new Url(URI.create(url));
        // LinkedHashMap keeps the caller's header order; the unmodifiable wrapper makes any put
        // throw UnsupportedOperationException.
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }

    public Url url() {
        return url;
    }

    public String header(String name) {
        // Lookup is case-sensitive, unlike Response.header: "content-type" misses a "Content-Type"
        // key.
        return headers.get(name);
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + '}';
    }

    public static final class Url {
        public final URI uri;

        public Url(URI uri) {
            this.uri = uri;
        }

        /**
         * The URL without user info, path, query or fragment, for logs: "https://host:8443/...".
         */
        public String redact() {
            return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "") + "/...";
        }

        @Override
        public String toString() {
            return uri.toString();
        }
    }
}
