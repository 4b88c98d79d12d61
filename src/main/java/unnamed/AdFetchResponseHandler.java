package unnamed;

import org.json.JSONObject;

public class AdFetchResponseHandler extends AdFetchRequest<JSONObject>
{

    @Override
    public void onFailure(int i)
    {
        AdFetchListener.handleFailure(listener, i);
    }

    @Override
    public void onSuccess(JSONObject jsonobject, int i)
    {
        // Only HTTP 200 counts as success. Any other code, even another 2xx, takes the failure
        // path with that code.
        if(i == 200)
        {
            // Latency and size metrics go into the response JSON before the listener receives it.
            JsonUtils.putMetric(jsonobject, "ad_fetch_latency_millis", fetchMetrics.getLatencyMillis(), startTime);
            JsonUtils.putMetric(jsonobject, "ad_fetch_response_size", fetchMetrics.getResponseSize(), startTime);
            AdFetchListener.handleSuccess(listener, jsonobject);
            return;
        } else
        {
            AdFetchListener.handleFailure(listener, i);
            return;
        }
    }

    public final AdFetchListener listener;

    public AdFetchResponseHandler(AdFetchListener adfetchlistener, HttpRequest httprequest, SdkContext sdkcontext)
    {
        super(httprequest, sdkcontext);
        listener = adfetchlistener;
    }
}
