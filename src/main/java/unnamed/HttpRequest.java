/*
 * Holds the settings for one network request. They are put together with the nested Builder, which
 * takes its timeout, retry delay and encoding flag from an SdkContext, and then copied into the
 * request. Once a request is built, its endpoint, HTTP method and retry counter can still change;
 * getAttemptsMade derives the attempt count from the counter. equals and hashCode read every
 * field, including the mutable ones.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequest<T> {
    public String endpoint;
    public String httpMethod;
    public Map<String, String> queryParams;
    public Map<String, String> httpHeaders;
    public final JSONObject body;
    public String backupEndpoint;
    public final T emptyResponse;
    public final boolean requiresResponse;
    public final int initialRetryAttempts;
    /**
     * Counts down from initialRetryAttempts through setRetryAttemptsLeft. equals and hashCode both
     * read this field, so changing it while the request is a key in a HashMap or HashSet means the
     * entry can no longer be found.
     */
    public int retryAttemptsLeft;
    public final int timeoutMillis;
    public final int retryDelayMillis;
    public final boolean encodingEnabled;
    public final boolean trackConnectionSpeed;

    public HttpRequest(Builder<T> builder) {
        this.endpoint = builder.endpoint;
        this.httpMethod = builder.httpMethod;
        this.queryParams = builder.queryParams;
        this.httpHeaders = builder.httpHeaders;
        this.body = builder.body;
        this.backupEndpoint = builder.backupEndpoint;
        this.emptyResponse = builder.emptyResponse;
        this.requiresResponse = builder.requiresResponse;
        this.initialRetryAttempts = builder.initialRetryAttempts;
        // The counter starts at the full allowance, so getAttemptsMade returns 0 on a new request.
        this.retryAttemptsLeft = this.initialRetryAttempts;
        this.timeoutMillis = builder.timeoutMillis;
        this.retryDelayMillis = builder.retryDelayMillis;
        this.encodingEnabled = builder.encodingEnabled;
        this.trackConnectionSpeed = builder.trackConnectionSpeed;
    }

    public static <T> Builder<T> builder(SdkContext sdkContext) {
        return new Builder<>(sdkContext);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HttpRequest)) return false;
        HttpRequest other = (HttpRequest) obj;
        // Each reference field is compared null-safely: two nulls count as equal, and one null
        // against a non-null makes the requests unequal.
        if (endpoint != null ? !endpoint.equals(other.endpoint) : other.endpoint != null) return false;
        if (queryParams != null ? !queryParams.equals(other.queryParams) : other.queryParams != null) return false;
        if (httpHeaders != null ? !httpHeaders.equals(other.httpHeaders) : other.httpHeaders != null) return false;
        if (backupEndpoint != null ? !backupEndpoint.equals(other.backupEndpoint) : other.backupEndpoint != null) return false;
        if (httpMethod != null ? !httpMethod.equals(other.httpMethod) : other.httpMethod != null) return false;
        if (body != null ? !body.equals(other.body) : other.body != null) return false;
        if (emptyResponse != null ? !emptyResponse.equals(other.emptyResponse) : other.emptyResponse != null) return false;
        if (requiresResponse != other.requiresResponse) return false;
        if (initialRetryAttempts != other.initialRetryAttempts) return false;
        if (retryAttemptsLeft != other.retryAttemptsLeft) return false;
        if (timeoutMillis != other.timeoutMillis) return false;
        if (retryDelayMillis != other.retryDelayMillis) return false;
        if (encodingEnabled != other.encodingEnabled) return false;
        if (trackConnectionSpeed != other.trackConnectionSpeed) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Scalar fields are mixed in first, in a fixed order. Query params, headers and body add a
        // step only when they are non-null, so a null map adds nothing at all rather than a zero
        // term.
        int result = 0;
        result = 31 * result + (endpoint != null ? endpoint.hashCode() : 0);
        result = 31 * result + (backupEndpoint != null ? backupEndpoint.hashCode() : 0);
        result = 31 * result + (httpMethod != null ? httpMethod.hashCode() : 0);
        result = 31 * result + (emptyResponse != null ? emptyResponse.hashCode() : 0);
        result = 31 * result + (requiresResponse ? 1 : 0);
        result = 31 * result + initialRetryAttempts;
        result = 31 * result + retryAttemptsLeft;
        result = 31 * result + timeoutMillis;
        result = 31 * result + retryDelayMillis;
        result = 31 * result + (encodingEnabled ? 1 : 0);
        result = 31 * result + (trackConnectionSpeed ? 1 : 0);
        if (queryParams != null) result = 31 * result + queryParams.hashCode();
        if (httpHeaders != null) result = 31 * result + httpHeaders.hashCode();
        if (body != null) {
            // Sorting the characters of the serialized body makes the hash ignore key order. For
            // example, {"a":1,"b":2} and {"b":2,"a":1} sort to the same characters, and so does
            // any text made of the same characters.
            char[] chars = body.toString().toCharArray();
            Arrays.sort(chars);
            result = 31 * result + new String(chars).hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        // Query params are left out of this text, so two requests that differ only in query params
        // print the same.
        return "HttpRequest {endpoint=" + endpoint + ", backupEndpoint=" + backupEndpoint + ", httpMethod=" + httpMethod +
               ", httpHeaders=" + httpHeaders + ", body=" + body + ", emptyResponse=" + emptyResponse +
               ", requiresResponse=" + requiresResponse + ", initialRetryAttempts=" + initialRetryAttempts +
               ", retryAttemptsLeft=" + retryAttemptsLeft + ", timeoutMillis=" + timeoutMillis +
               ", retryDelayMillis=" + retryDelayMillis + ", encodingEnabled=" + encodingEnabled +
               ", trackConnectionSpeed=" + trackConnectionSpeed + '}';
    }

    public Map<String, String> getQueryParams() { return queryParams; }
    public int getTimeoutMillis() { return timeoutMillis; }
    public Map<String, String> getHttpHeaders() { return httpHeaders; }
    /**
     * Attempts made is the allowance minus what is left. For example, an allowance of 3 with 1
     * left gives 2.
     */
    public int getAttemptsMade() { return initialRetryAttempts - retryAttemptsLeft; }
    public String getEndpoint() { return endpoint; }
    /**
     * Changes only the remaining count; initialRetryAttempts stays fixed, so getAttemptsMade keeps
     * up with it.
     */
    public void setRetryAttemptsLeft(int retryAttemptsLeft) { this.retryAttemptsLeft = retryAttemptsLeft; }
    /**
     * The endpoint can be swapped after build; equals and hashCode follow the new value.
     */
    public void setEndpoint(String endpoint) { this.endpoint = endpoint; }
    public boolean isEncodingEnabled() { return encodingEnabled; }
    public boolean isResponseRequired() { return requiresResponse; }
    public int getRetryDelayMillis() { return retryDelayMillis; }
    public JSONObject getBody() { return body; }
    public int getRetryAttemptsLeft() { return retryAttemptsLeft; }
    public boolean isTrackConnectionSpeed() { return trackConnectionSpeed; }
    public T getEmptyResponse() { return emptyResponse; }
    public String getBackupEndpoint() { return backupEndpoint; }
    public String getHttpMethod() { return httpMethod; }
    public void setHttpMethod(String httpMethod) { this.httpMethod = httpMethod; }

    // Builder class (nested)
    public static class Builder<T> {
        /**
         * Fields not seeded by the constructor or initialized below start as null, 0 or false.
         */
        public String endpoint;
        public String httpMethod;
        public int timeoutMillis;
        public int retryDelayMillis;
        public Map<String, String> queryParams;
        public JSONObject body;
        public String backupEndpoint;
        public T emptyResponse;
        /**
         * The Builder has no setter for this, so it stays true unless the public field is assigned
         * directly.
         */
        public boolean requiresResponse = true;
        /**
         * Sets the default retry allowance: one attempt unless setRetryAttemptsLeft changes it.
         */
        public int initialRetryAttempts = 1;
        public boolean encodingEnabled;
        /**
         * This field has no setter and no initial value, so it stays null unless assigned
         * directly; equals, hashCode and toString all handle null.
         */
        public Map<String, String> httpHeaders;
        public boolean trackConnectionSpeed;

        /**
         * Timeout, retry delay and encoding flag are read from sdkContext once, here. The empty
         * HashMap means a request has non-null query params unless setQueryParams(null) is called.
         */
        public Builder(SdkContext sdkContext) {
            this.timeoutMillis = sdkContext.get(SdkKeys.TIMEOUT_MILLIS);
            this.retryDelayMillis = sdkContext.get(SdkKeys.RETRY_DELAY_MILLIS);
            this.encodingEnabled = sdkContext.get(SdkKeys.ENCODING_ENABLED);
            this.queryParams = new HashMap<>();
        }

        public Builder<T> setEndpoint(String endpoint) { this.endpoint = endpoint; return this; }
        public Builder<T> setHttpMethod(String httpMethod) { this.httpMethod = httpMethod; return this; }
        public Builder<T> setTimeoutMillis(int timeoutMillis) { this.timeoutMillis = timeoutMillis; return this; }
        public Builder<T> setRetryDelayMillis(int retryDelayMillis) { this.retryDelayMillis = retryDelayMillis; return this; }
        /**
         * Stores the given map itself with no copy, so later changes to it show up in the built
         * request.
         */
        public Builder<T> setQueryParams(Map<String, String> queryParams) { this.queryParams = queryParams; return this; }
        public Builder<T> setBody(JSONObject body) { this.body = body; return this; }
        public Builder<T> setTrackConnectionSpeed(boolean trackConnectionSpeed) { this.trackConnectionSpeed = trackConnectionSpeed; return this; }
        public Builder<T> setBackupEndpoint(String backupEndpoint) { this.backupEndpoint = backupEndpoint; return this; }
        public Builder<T> setEmptyResponse(T emptyResponse) { this.emptyResponse = emptyResponse; return this; }
        public Builder<T> setEncodingEnabled(boolean encodingEnabled) { this.encodingEnabled = encodingEnabled; return this; }
        /**
         * Despite its name, this sets initialRetryAttempts; the request's remaining counter then
         * starts from that value.
         */
        public Builder<T> setRetryAttemptsLeft(int retryAttemptsLeft) { this.initialRetryAttempts = retryAttemptsLeft; return this; }
        /**
         * Scalar fields are copied when the request is built, but the maps and body are shared by
         * reference with this builder.
         */
        public HttpRequest<T> build() { return new HttpRequest<>(this); }
    }
}
