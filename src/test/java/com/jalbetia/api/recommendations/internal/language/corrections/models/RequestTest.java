/*
 * Tests the three ways Request builds its URL and the order in which its constructors check
 * arguments. The URL can come from a subdomain with the default host and path, from a subdomain
 * with a custom domain-and-base and final segment, or from a full service URL.
 */
package com.jalbetia.api.recommendations.internal.language.corrections.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByValidationException;
import java.net.URL;
import java.util.List;
import org.junit.jupiter.api.Test;

class RequestTest {
    private final List<String> ids = List.of("c1");

    @Test
    void buildsTheUrlFromASubdomainCustomPathsOrAServiceUrl() throws Exception {
        // With only a subdomain, the host becomes "<subdomain>.service.example" over https,
        // followed by the default corrections path.
        assertEquals("https://acme.service.example/wisdom/v2/internal/language/_corrections",
            new Request("acme", ids).getRequestUrl().toString());
        // The third argument gives the domain and base path ("other.example/v3"), and the fourth
        // gives the final segment, joined with one slash.
        assertEquals("https://acme.other.example/v3/fix",
            new Request("acme", ids, "other.example/v3", "fix").getRequestUrl().toString());
        assertEquals("http://localhost:8080/wisdom/v2/internal/language/_corrections",
            new Request(new URL("http://localhost:8080/wisdom/v2/"), ids).getRequestUrl().toString());
        // A base with or without a trailing slash gives the same URL, so the join neither drops
        // nor doubles the slash.
        assertEquals("http://localhost:8080/wisdom/v2/internal/language/_corrections",
            new Request(new URL("http://localhost:8080/wisdom/v2"), ids).getRequestUrl().toString());
        assertEquals(ids, new Request("acme", ids).getRequestParameters().getCustomerIds());
    }

    @Test
    void checksItsArgumentsCustomerIdsFirst() {
        // Every argument here is empty, yet customerIds is the one reported, so it is checked
        // first.
        assertEquals("customerIds is empty.",
            assertThrows(GroupByValidationException.class, () -> new Request("", List.of(), "", "")).getMessage());
        // A null path is rejected even though the other three arguments are valid.
        assertEquals("requestPath is null.",
            assertThrows(GroupByValidationException.class, () -> new Request("acme", ids, "other.example", null)).getMessage());
        // The URL constructor checks customerIds as well.
        assertEquals("customerIds is null.",
            assertThrows(GroupByValidationException.class, () -> new Request(new URL("http://localhost/"), null)).getMessage());
    }
}
