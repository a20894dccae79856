// Stand-in for the app's two servers (feedback and event log), which are not served here.
// Every request is kept in memory as one line "METHOD uri body" and answered 200 {"code":0};
// GET /stored lists the kept lines. Start: java ... com.free.supermark.stub.StubServer <port>,
// and run the app with -Dsupermark.server=http://127.0.0.1:<port>.
package com.free.supermark.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StubServer {
    private static final List<String> STORED = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("StubServer on port " + server.getAddress().getPort());
    }

    // Starts a server on port (0 takes a free one) on this machine.
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server;
    }

    // The requests kept so far, oldest first.
    public static List<String> stored() {
        synchronized (STORED) {
            return new ArrayList<>(STORED);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String answer;
        if (ex.getRequestURI().getPath().equals("/stored")) {
            answer = String.join("\n", stored());
        } else {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            synchronized (STORED) {
                STORED.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body.toString("UTF-8"));
            }
            answer = "{\"code\":0}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
