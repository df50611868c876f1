package com.pritania.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's push server (wss://…/?token&cid), on Java-WebSocket's server, listening on
 * loopback. It signs each connection in by its token, pushes messages {id, type, …} — 101 exchange
 * rate ({data: {ForexRate}}), 201 moments badge ({count, portrait}) — and records the acknowledgement
 * {id, result: true} the app sends back for each. Unacknowledged messages are sent again on reconnect.
 */
public class SocketStub extends WebSocketServer {
    /** One pushed message. */
    public static class Pushed {
        public String id, type, user, json;
        public boolean acked;
    }

    final StubServer server;
    /** Pushed messages by id, in order. */
    public final Map<String, Pushed> messages = new LinkedHashMap<>();
    /** Open connections → the user signed in on each. */
    public final Map<WebSocket, String> connections = new LinkedHashMap<>();
    private int next = 1;

    SocketStub(StubServer server, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.server = server;
    }

    /** Starts on a free loopback port. */
    public static SocketStub open(StubServer server) throws IOException {
        int port;
        try (ServerSocket probe = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = probe.getLocalPort();
        }
        SocketStub socket = new SocketStub(server, port);
        socket.start();
        return socket;
    }

    /** The URL the app connects to (it adds ?token=…&cid=…). */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = null;
        String resource = handshake.getResourceDescriptor();
        int q = resource.indexOf('?');
        for (String pair : q < 0 ? new String[0] : resource.substring(q + 1).split("&")) {
            if (pair.startsWith("token=")) {
                try {
                    token = URLDecoder.decode(pair.substring(6), "UTF-8");
                } catch (IOException e) {
                    token = pair.substring(6);
                }
            }
        }
        String user = token == null ? null : server.accounts.tokens.get(token);
        if (user == null || "guest".equals(user)) {
            conn.close(1008, "token invalid");
            return;
        }
        List<Pushed> again = new ArrayList<>();
        synchronized (this) {
            connections.put(conn, user);
            for (Pushed p : messages.values()) {
                if (!p.acked && user.equals(p.user)) {
                    again.add(p);
                }
            }
        }
        for (Pushed p : again) {
            conn.send(p.json);
        }
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        connections.remove(conn);
    }

    /** The app's acknowledgement: {"id": …, "result": true}. */
    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JsonElement e = new JsonParser().parse(message);
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            synchronized (this) {
                Pushed p = messages.get(StubData.text(o, "id"));
                if (p != null && p.user.equals(connections.get(conn)) && o.has("result") && o.get("result").getAsBoolean()) {
                    p.acked = true;
                    notifyAll();
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: nothing to acknowledge
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) {
            synchronized (this) {
                connections.remove(conn);
            }
        }
    }

    /** Pushes a message of the given type with the given fields to a user; returns its id. */
    public String push(String user, String type, JsonObject fields) {
        Pushed p = new Pushed();
        List<WebSocket> targets = new ArrayList<>();
        synchronized (this) {
            p.id = "ws" + next++;
            p.type = type;
            p.user = user;
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("type", type);
            StubData.merge(o, fields);
            p.json = o.toString();
            messages.put(p.id, p);
            for (Map.Entry<WebSocket, String> c : connections.entrySet()) {
                if (user.equals(c.getValue())) {
                    targets.add(c.getKey());
                }
            }
        }
        for (WebSocket conn : targets) {
            conn.send(p.json);
        }
        return p.id;
    }

    /** Type 101: a new exchange rate; the app stores it as its rate. Sent to every signed-in user. */
    public List<String> pushRate(double forexRate) {
        server.tools.exchangeRate = forexRate;
        JsonObject data = new JsonObject();
        data.addProperty("ForexRate", forexRate);
        JsonObject fields = new JsonObject();
        fields.add("data", data);
        List<String> ids = new ArrayList<>();
        for (String user : new java.util.LinkedHashSet<>(connectedUsers())) {
            ids.add(push(user, "101", fields));
        }
        return ids;
    }

    /** Type 201: a new moments notification for the user; the app then asks moment/notifications/entry. */
    public String pushMomentBadge(String user, String portrait) {
        server.home.momentNotify(user, portrait);
        JsonObject fields = new JsonObject();
        fields.addProperty("count", server.home.momentUnread.get(user));
        fields.addProperty("portrait", portrait);
        return push(user, "201", fields);
    }

    public synchronized List<String> connectedUsers() {
        return new ArrayList<>(connections.values());
    }

    public synchronized boolean acked(String id) {
        Pushed p = messages.get(id);
        return p != null && p.acked;
    }

    /** Waits up to timeoutMillis for a message's acknowledgement. */
    public synchronized boolean awaitAck(String id, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!acked(id) && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return acked(id);
    }
}
