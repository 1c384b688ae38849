package wom.notifications.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's notification server (not to be had here), on this machine's loopback.
 * /notifications/device registers a device for the player that its session token stands for (the
 * player id is derived from that token) and answers that player id; /notifications/unregister
 * drops the device. The app reaches it through the setting wom.notifications.url.
 */
public final class NotificationServer {
    private final HttpServer server;
    /** deviceId to the player id it is registered for. */
    private final Map<String, String> devices = new ConcurrentHashMap<>();

    public NotificationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notifications/device", exchange -> answer(exchange, true));
        server.createContext("/notifications/unregister", exchange -> answer(exchange, false));
        server.start();
    }

    /** The base URL that the setting wom.notifications.url takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String playerOf(String deviceId) {
        return devices.get(deviceId);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean register) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String session = form.getOrDefault("token", ""), device = form.getOrDefault("deviceId", "");
        System.out.println("[notification server] " + exchange.getRequestURI() + " " + form.keySet());
        String body;
        if (!"POST".equals(exchange.getRequestMethod()) || session.isEmpty() || device.isEmpty()) {
            body = "{\"success\":false}";
        } else if (register) {
            String player = playerFor(session);
            devices.put(device, player);
            body = "{\"success\":true,\"data\":{\"playerId\":\"" + player + "\"}}";
        } else {
            devices.remove(device);
            body = "{\"success\":true}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String playerFor(String session) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(session.getBytes(StandardCharsets.UTF_8));
            return Long.toString(((digest[0] & 0x7fL) << 24) | ((digest[1] & 0xffL) << 16) | ((digest[2] & 0xffL) << 8) | (digest[3] & 0xffL));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
