/*
 * Stand-in for Anypoint Platform, which can't be had here; not the real service. It answers
 * POST /accounts/login and GET /accounts/api/me for the users of a users file read at start, and
 * 404 for any other path. A request line holding a full URL, as sent to a proxy, is answered the
 * same way. Start: java -cp <classpath> stubs.AnypointStandIn <users file> <port>
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AnypointStandIn {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static HttpServer start(Path usersFile, int port) throws IOException {
        JsonNode users = MAPPER.readTree(usersFile.toFile());
        Map<String, JsonNode> tokens = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = 404;
            Object body = Map.of("message", "Not found: " + path);
            if (path.equals("/accounts/login") && exchange.getRequestMethod().equals("POST")) {
                JsonNode login = MAPPER.readTree(exchange.getRequestBody());
                status = 401;
                body = Map.of("message", "Invalid username or password");
                for (JsonNode user : users) {
                    if (user.get("username").equals(login.get("username")) && user.get("password").equals(login.get("password"))) {
                        String token = UUID.randomUUID().toString();
                        tokens.put(token, user.get("user"));
                        status = 200;
                        body = Map.of("access_token", token, "token_type", "bearer");
                    }
                }
            } else if (path.equals("/accounts/api/me")) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                JsonNode user = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
                status = user == null ? 401 : 200;
                body = user == null ? Map.of("message", "Missing or unknown access token") : Map.of("user", user);
            }
            byte[] bytes = MAPPER.writeValueAsBytes(body);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Path.of(args[0]), Integer.parseInt(args[1]));
    }
}
