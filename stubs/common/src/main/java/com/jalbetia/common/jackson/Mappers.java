/*
 * Stand-in for the maker's common library (com.jalbetia.common), which no registry serves: JSON
 * helpers handing on to Jackson's ObjectMapper. Failures come out as IllegalStateException.
 */
package com.jalbetia.common.jackson;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

public final class Mappers {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private Mappers() {
    }

    public static String writeValueAsString(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (IOException exception) {
            throw new IllegalStateException("failed to write JSON", exception);
        }
    }

    public static <T> T readValue(byte[] json, Class<T> type, boolean failOnUnknownProperties) {
        try {
            ObjectReader reader = MAPPER.readerFor(type);
            reader = failOnUnknownProperties
                ? reader.with(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                : reader.without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return reader.readValue(json);
        } catch (IOException exception) {
            throw new IllegalStateException("failed to read JSON", exception);
        }
    }
}
