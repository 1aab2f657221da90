/*
 * Static helpers that release a stream or an HttpURLConnection from any cleanup path, treating
 * null as a no-op.
 */
package com.cl.track_behavior.net;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * io util: quiet close, null allowed
 */
public final class TrackIOUtil {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // The failure is only printed, so callers cannot tell whether close succeeded.
                e.printStackTrace();
            }
        }
    }

    public static void close(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
