/*
 * Ties one exchange to a Connection, which bundles a socket, its input and output streams, and a
 * mutable noNewStreams flag. The connection can also pass those streams on as
 * WebSocketImpl.Streams.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One request and response over a connection.
 */
public class Exchange {
    public final Connection connection;

    public Exchange(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Keeps the connection out of reuse, e.g. once it has been taken over by a web socket.
     */
    public void markNoNewStreams() {
        // Only sets the flag; no shown code clears it, so it stays true from then on.
        connection.noNewStreams = true;
    }

    /**
     * A socket with its opened streams.
     */
    public static class Connection {
        public final Socket socket;
        public final InputStream source;
        public final OutputStream sink;
        public boolean noNewStreams;

        /**
         * The streams are stored as given; nothing here opens, checks or closes them.
         */
        public Connection(Socket socket, InputStream source, OutputStream sink) {
            this.socket = socket;
            this.source = source;
            this.sink = sink;
        }

        public Socket socket() {
            return socket;
        }

        // The client side's streams; closing them closes the socket.
        public WebSocketImpl.Streams newWebSocketStreams(Exchange exchange) {
            return new WebSocketImpl.Streams(true, source, sink, socket);
        }
    }
}
