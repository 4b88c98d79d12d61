/*
 * Turns a JSON fetch response into a listener outcome: a 200 reply gets latency and size metrics
 * added before success is reported; any other code, or a request failure, reports failure with
 * that code.
 */
package unnamed;

import org.json.JSONObject;

public class AdFetchResponseHandler extends AdFetchRequest<JSONObject>
{

    @Override
    public void onFailure(int code)
    {
        AdFetchListener.handleFailure(listener, code);
    }

    @Override
    public void onSuccess(JSONObject response, int code)
    {
        // Only exactly 200 counts; other 2xx codes are reported as failures.
        if(code == 200)
        {
            JsonUtils.putMetric(response, "ad_fetch_latency_millis", fetchMetrics.getLatencyMillis(), startTime);
            JsonUtils.putMetric(response, "ad_fetch_response_size", fetchMetrics.getResponseSize(), startTime);
            AdFetchListener.handleSuccess(listener, response);
            return;
        } else
        {
            AdFetchListener.handleFailure(listener, code);
            return;
        }
    }

    public final AdFetchListener listener;

    public AdFetchResponseHandler(AdFetchListener listener, HttpRequest httpRequest, SdkContext sdk)
    {
        super(httpRequest, sdk);
        this.listener = listener;
    }
}
