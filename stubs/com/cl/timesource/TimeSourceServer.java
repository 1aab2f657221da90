// Stand-in for the time source the tracker reads (TrackTimeUtil: the Date header of
// http://www.baidu.com). A local HTTP server that answers every request with 200 and a Date header;
// map the host to 127.0.0.1 with -Djdk.net.hosts.file=stubs/hosts and run it on port 80.
package com.cl.timesource;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class TimeSourceServer {

    private static HttpServer sServer;

    private TimeSourceServer() {
    }

    /**
     * Listens on 127.0.0.1:port. The JDK server adds the Date header to every answer.
     */
    public static synchronized void start(int port) throws IOException {
        sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        sServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        sServer.start();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    /**
     * Usage: TimeSourceServer [port], port 80 by default.
     */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }
}
