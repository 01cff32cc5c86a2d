// Stand-in for the app maker's config server, which is not reachable here: answers POST
// .../api/queryConfigByKey (form field key) and .../api/getPolicyInfo (form field umengid) with the
// entry of config.json that the posted value names, or {"code":404} for an unknown value; a GET of a
// pageUrl that getPolicyInfo names, under the same base path, answers with that page (the HTML beside config.json).
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class ConfigServer {
    private final HttpServer server;
    private final JsonObject data;

    private ConfigServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Binds the loopback address; port 0 picks a free port. */
    public static ConfigServer start(int port) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(ConfigServer.class.getResourceAsStream("config.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ConfigServer config = new ConfigServer(server, data);
        server.createContext("/", config::handle);
        server.start();
        return config;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if ("GET".equals(exchange.getRequestMethod()) && !path.endsWith("/api/" + name) && isPage(name)) {
            try (InputStream in = ConfigServer.class.getResourceAsStream(name)) {
                send(exchange, "text/html; charset=utf-8", in.readAllBytes());
            }
            return;
        }
        JsonObject section = "POST".equals(exchange.getRequestMethod()) && path.endsWith("/api/" + name)
                && data.has(name) ? data.getAsJsonObject(name) : null;
        if (section == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = new HashMap<>();
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String value = form.get("queryConfigByKey".equals(name) ? "key" : "umengid");
        JsonElement answer = value == null ? null : section.get(value);
        byte[] bytes = (answer != null ? answer.toString() : "{\"code\":404,\"msg\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        send(exchange, "application/json; charset=utf-8", bytes);
    }

    private boolean isPage(String name) {
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("getPolicyInfo").entrySet()) {
            JsonObject obj = entry.getValue().getAsJsonObject().getAsJsonObject("obj");
            if (obj != null && obj.has("pageUrl") && name.equals(obj.get("pageUrl").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ConfigServer config = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://" + config.server.getAddress().getAddress().getHostAddress() + ":" + config.port() + "/m/");
    }
}
