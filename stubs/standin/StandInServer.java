/* Stand-in for the book, image and geo-IP servers (books-data.example and www.ip-api.com): one loopback
   HTTP server on the JDK's com.sun.net.httpserver. It serves files under stubs/server (system property
   standin.root overrides): /jsons/<name> and /images/<name>, and /json, the geo-IP reply for the caller's
   address from server/geoip.csv. start() sets the system property standin.base to its base URL, which the
   OkHttpClient shadow (src/test/java/standin/ShadowOkHttpClient.java) reads to send every request here. */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import okhttp3.HttpUrl;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class StandInServer {
    private static HttpServer server;
    private static String base;
    private static Path root;

    public static synchronized String start() {
        if (server != null) {
            return base;
        }
        try {
            root = Paths.get(System.getProperty("standin.root", "stubs/server")).toAbsolutePath().normalize();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException ex) {
            throw new IllegalStateException("stand-in server could not start", ex);
        }
        server.createContext("/", StandInServer::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("standin.base", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            base = null;
            System.clearProperty("standin.base");
        }
    }

    /* The setting: with standin.base set, an http(s) URL keeps its path and query and goes to that base. */
    public static String route(String url) {
        String base = System.getProperty("standin.base");
        HttpUrl parsed = base == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        String query = parsed.encodedQuery();
        return base + parsed.encodedPath() + (query == null ? "" : "?" + query);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            // Only the caller's own address is looked up: ip-api's /json/<ip> form falls through
            // to the 404 below, and its fields and lang parameters are ignored.
            if (path.equals("/json")) {
                send(exchange, 200, "application/json; charset=utf-8",
                        geoIp(exchange.getRemoteAddress().getAddress()).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = root.resolve(path.substring(1)).normalize();
            if ((path.startsWith("/jsons/") || path.startsWith("/images/")) && file.startsWith(root)
                    && Files.isRegularFile(file)) {
                boolean image = path.startsWith("/images/");
                if (image) {
                    exchange.getResponseHeaders().set("Cache-Control", "max-age=86400");
                }
                send(exchange, 200, image ? "image/png" : "application/json; charset=utf-8", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /* ip-api's reply: the fields of the range that holds the address, status "success"; else "fail". */
    static JsonObject geoIp(InetAddress address) throws IOException {
        JsonObject reply = new JsonObject();
        String ip = address.getHostAddress();
        // Only IPv4 callers are looked up; an IPv6 address always gets the fail reply, though
        // ip-api answers IPv6 queries too.
        if (address instanceof Inet4Address) {
            long value = toLong(ip);
            List<String> lines = Files.readAllLines(root.resolve("geoip.csv"), StandardCharsets.UTF_8);
            String[] names = lines.get(0).split(",");
            for (String line : lines.subList(1, lines.size())) {
                String[] cells = line.split(",", -1);
                if (cells.length == names.length && toLong(cells[0]) <= value && value <= toLong(cells[1])) {
                    reply.addProperty("status", "success");
                    for (int i = 2; i < names.length; i++) {
                        if (names[i].equals("lat") || names[i].equals("lon")) {
                            reply.addProperty(names[i], Double.parseDouble(cells[i]));
                        } else {
                            reply.addProperty(names[i], cells[i]);
                        }
                    }
                    reply.addProperty("query", ip);
                    return reply;
                }
            }
        }
        // This message is fixed, whereas ip-api's fail message names the reason for the failure.
        reply.addProperty("status", "fail");
        reply.addProperty("message", "address not in the range table");
        reply.addProperty("query", ip);
        return reply;
    }

    private static long toLong(String ip) {
        long value = 0;
        for (String part : ip.trim().split("\\.")) {
            value = value * 256 + Integer.parseInt(part);
        }
        return value;
    }
}
