/*
 * Tests CorrectionsManager.get against a throwaway HTTP server on loopback. Each test calls serve,
 * which starts the server with a fixed status and body and records what was posted; stop shuts it
 * down after each test. The tests check the posted JSON and Content-Type and the lists parsed from
 * a good reply. They also check the exception type and message for each failure: a non-200 status,
 * a body that is not JSON, a reply without status, a server that is gone, and a null client.
 */
package com.jalbetia.api.recommendations.internal.language.corrections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jalbetia.api.recommendations.RecommendationsClient;
import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByManagerException;
import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByParseException;
import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByValidationException;
import com.jalbetia.api.recommendations.internal.language.corrections.models.Request;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CorrectionsManagerTest {
    private final RecommendationsClient client = new RecommendationsClient();
    /**
     * These three fields are per-test state, set by serve and its handler. postedBody and
     * postedContentType stay null until a request reaches the handler.
     */
    private HttpServer server;
    private String postedBody;
    private String postedContentType;

    /** Starts a loopback server that records the posted request and answers with status and body. */
    private Request serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // This context path is the Request's base path plus the corrections path. A request that
        // goes to any other path gets a 404 from HttpServer and not this reply.
        server.createContext("/wisdom/v2/internal/language/_corrections", exchange -> {
            postedBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            postedContentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count. For "<html>" it is 6.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base ends in "/wisdom/v2/". RequestTest shows that Request appends
        // "internal/language/_corrections" to it, which matches the context above.
        return new Request(new URL("http://localhost:" + server.getAddress().getPort() + "/wisdom/v2/"), List.of("c1", "c2"));
    }

    @AfterEach
    void stop() {
        // server is null when a test fails before serve runs.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    void postsCustomerIdsAndReturnsTheResultLists() throws Exception {
        Request request = serve(200, "{\"result\":[[\"a\",\"b\"],[]],\"status\":{\"code\":200,\"message\":\"OK\"}}");

        // The empty second list comes back as an empty list in second place, so each position
        // still lines up with its id.
        assertEquals(List.of(List.of("a", "b"), List.of()), CorrectionsManager.get(client, request).getCorrections());
        // The body must equal this JSON exactly, so the field name and the order of ids both
        // matter.
        assertEquals("{\"customerIds\":[\"c1\",\"c2\"]}", postedBody);
        assertEquals("application/json", postedContentType);
    }

    @Test
    void reportsFailedReplies() throws Exception {
        GroupByManagerException non200 = assertThrows(GroupByManagerException.class,
            () -> CorrectionsManager.get(client, serve(500, "{\"result\":[],\"status\":{\"code\":500}}")));
        assertEquals("Corrections service returned a non-200 status code. Got: 500", non200.getMessage());
        // Each case starts its own server through serve, which overwrites the field, so the
        // previous server is stopped first.
        stop();

        // A 200 status with a body that is not JSON gives the parse exception, not the manager
        // exception.
        assertThrows(GroupByParseException.class, () -> CorrectionsManager.get(client, serve(200, "<html>")));
        stop();

        GroupByValidationException noStatus = assertThrows(GroupByValidationException.class,
            () -> CorrectionsManager.get(client, serve(200, "{\"result\":[]}")));
        assertEquals("status is null.", noStatus.getMessage());
    }

    @Test
    void reportsAnUnreachableServiceAndMissingArguments() throws Exception {
        // Serving and then stopping leaves a URL with nothing listening on its port. The call then
        // fails while connecting, and that IOException is carried as the cause.
        Request request = serve(200, "");
        stop();

        GroupByManagerException unreachable = assertThrows(GroupByManagerException.class, () -> CorrectionsManager.get(client, request));
        assertInstanceOf(IOException.class, unreachable.getCause());

        assertEquals("recommendationsClient is null.",
            assertThrows(GroupByValidationException.class, () -> CorrectionsManager.get(null, request)).getMessage());
    }
}
