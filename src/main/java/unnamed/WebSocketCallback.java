/*
 * Finishes a WebSocket upgrade for its owner: a response rejected by checkResponse, a failed call,
 * or any exception during setup ends in failWebSocket. Otherwise it gets WebSocket streams from
 * the call's exchange, notifies the listener, sets up the reader and writer, then runs the read
 * loop inside this callback.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public class WebSocketCallback implements ResponseCallback {
    public final WebSocketImpl owner;
    public final Request request;
    public final int pingIntervalMillis;

    public WebSocketCallback(WebSocketImpl owner, Request request, int pingIntervalMillis) {
        this.owner = owner;
        this.request = request;
        this.pingIntervalMillis = pingIntervalMillis;
    }

    @Override
    public void onResponse(Call call, Response response) {

        try {
            this.owner.checkResponse(response);
        } catch (ProtocolException protocolException) {
            owner.failWebSocket(protocolException, response);
            // The rejected response is closed here, because this path returns before any streams
            // are taken from it.
            ResponseCloser.closeQuietly(response);

            return;
        }

        Exchange exchange = Exchanges.instance.newExchange(call);
        exchange.markNoNewStreams();
        WebSocketImpl.Streams streams = exchange.getConnection().newWebSocketStreams(exchange);

        try {
            this.owner.listener.onOpen(this.owner, response);
            this.owner.initReaderAndWriter("OkHttp WebSocket " + this.request.url().redact(), this.pingIntervalMillis, streams);
            // A zero timeout means socket reads never time out, so an idle connection does not end
            // the read loop that follows.
            exchange.getConnection().socket().setSoTimeout(0);
            this.owner.loopReader();
        } catch (Exception e) {
            this.owner.failWebSocket(e, null);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.owner.failWebSocket(e, null);
    }
}
