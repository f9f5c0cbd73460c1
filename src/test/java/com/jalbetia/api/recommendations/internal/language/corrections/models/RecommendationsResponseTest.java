/*
 * Tests RecommendationsResponse.responseFromJson, which reads a reply into result lists and a
 * status with code, message and additional info. The first test shows that nested errors and
 * warnings are read. The second shows which missing parts are rejected and the message each one
 * gives.
 */
package com.jalbetia.api.recommendations.internal.language.corrections.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByValidationException;
import java.util.List;
import org.junit.jupiter.api.Test;

class RecommendationsResponseTest {

    @Test
    void readsAReplyWithAdditionalInfo() throws Exception {
        RecommendationsResponse response = RecommendationsResponse.responseFromJson(
            "{\"result\":[[\"a\"]],\"status\":{\"code\":200,\"message\":\"OK\",\"additionalInfo\":"
                + "{\"errors\":[\"e\"],\"warnings\":[\"w\"]}},\"unknown\":1}");

        assertEquals(List.of(List.of("a")), response.getResult());
        assertEquals(200, response.getStatus().getCode());
        assertEquals("OK", response.getStatus().getMessage());
        assertEquals(List.of("e"), response.getStatus().getAdditionalInfo().getErrors());
        assertEquals(List.of("w"), response.getStatus().getAdditionalInfo().getWarnings());
    }

    @Test
    void requiresStatusCodeAndResult() {
        // "{}" lacks both status and result, yet the message names status, so status is checked
        // before result.
        assertEquals("status is null.", assertThrows(GroupByValidationException.class,
            () -> RecommendationsResponse.responseFromJson("{}")).getMessage());
        // With status present but empty, the code check is reached. The next assertion shows a
        // status with only a code passing that check, so message may be absent.
        assertEquals("code is null.", assertThrows(GroupByValidationException.class,
            () -> RecommendationsResponse.responseFromJson("{\"result\":[],\"status\":{}}")).getMessage());
        assertEquals("result is null.", assertThrows(GroupByValidationException.class,
            () -> RecommendationsResponse.responseFromJson("{\"status\":{\"code\":200}}")).getMessage());
        // A null string is rejected as a validation error under the name json, not as a parse
        // failure.
        assertEquals("json is null.", assertThrows(GroupByValidationException.class,
            () -> RecommendationsResponse.responseFromJson(null)).getMessage());
    }
}
