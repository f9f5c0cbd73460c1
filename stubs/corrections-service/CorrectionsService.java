/*
 * Stand-in for the corrections service, which can't be had here. It listens on loopback and answers
 * a POST of {"customerIds":[...]} to <any base path>/internal/language/_corrections with one list of
 * corrections for each id, in the request's order, taken from a JSON data file (an empty list for an
 * id that the file lacks). A body that it can't read gets 400.
 *
 * Run with the JDK's single-file launcher, on the stubs/common jar:
 *   java -cp stubs/common/target/common-1.0-stub.jar stubs/corrections-service/CorrectionsService.java PORT DATA_FILE
 */
import com.jalbetia.common.jackson.Mappers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CorrectionsService {
    private static final String PATH = "/internal/language/_corrections";

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Map<?, ?> corrections = Mappers.readValue(Files.readAllBytes(Path.of(args[1])), Map.class, true);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, corrections);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("Corrections service stand-in listening on http://localhost:" + port + "/");
    }

    private static void answer(HttpExchange exchange, Map<?, ?> corrections) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith(PATH)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        Object body;
        try {
            body = Mappers.readValue(exchange.getRequestBody().readAllBytes(), Object.class, false);
        } catch (IllegalStateException unreadable) {
            body = null;
        }
        Object customerIds = body instanceof Map ? ((Map<?, ?>) body).get("customerIds") : null;
        if (!(customerIds instanceof List)) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        List<Object> result = new ArrayList<>();
        for (Object customerId : (List<?>) customerIds) {
            result.add(corrections.containsKey(customerId) ? corrections.get(customerId) : List.of());
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", result);
        reply.put("status", Map.of("code", 200, "message", "OK"));
        byte[] json = Mappers.writeValueAsString(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
