/*
 * Times a fetch from construction, so startTime is when the object is built, not when the request
 * is sent. A subclass supplies onSuccess and onFailure. onResponse is the success path that also
 * measures, while a failure leaves the metrics at -1.
 */
package unnamed;

/**
 * One ad fetch: its HTTP request, the SDK it runs in, when it started and what it measured.
 * onResponse records the latency and size of a response before handing it to onSuccess.
 */
public abstract class AdFetchRequest<T> {
    public final HttpRequest<T> httpRequest;
    public final SdkContext sdk;
    public final long startTime;
    public final FetchMetrics fetchMetrics = new FetchMetrics();

    public AdFetchRequest(HttpRequest<T> httpRequest, SdkContext sdk) {
        this.httpRequest = httpRequest;
        this.sdk = sdk;
        this.startTime = System.currentTimeMillis();
    }

    public void onResponse(T response, int code, long responseSize) {
        // Latency is wall-clock time. A request built at 1000 ms and answered at 1350 ms records
        // 350 ms.
        fetchMetrics.record(System.currentTimeMillis() - startTime, responseSize);
        onSuccess(response, code);
    }

    public abstract void onSuccess(T response, int code);

    public abstract void onFailure(int code);

    /** Latency and size of the response; -1 until a response was measured. */
    public static class FetchMetrics {
        public long latencyMillis = -1;
        public long responseSize = -1;

        public void record(long latencyMillis, long responseSize) {
            this.latencyMillis = latencyMillis;
            this.responseSize = responseSize;
        }

        public long getLatencyMillis() {
            return latencyMillis;
        }

        public long getResponseSize() {
            return responseSize;
        }
    }
}
