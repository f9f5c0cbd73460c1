/*
 * Models the corrections service's JSON reply: a result of string lists and a Status with a code,
 * a message and optional errors and warnings. responseFromJson maps the text onto this class and
 * then calls init. init requires status, result and the status code to be non-null. The
 * two-argument constructor runs the same check, while the no-argument constructors skip it.
 */
package com.jalbetia.api.recommendations.internal.language.corrections.models;

import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByParseException;
import com.jalbetia.api.recommendations.internal.language.corrections.exceptions.GroupByValidationException;
import com.jalbetia.common.jackson.Mappers;
import com.jalbetia.common.jackson.annotation.JsonInclude;

import java.util.List;

public class RecommendationsResponse {
    private List<List<String>> result;
    private Status status;

    /**
     * Leaves both fields null for the mapper to fill; nothing is checked until init is called.
     */
    public RecommendationsResponse() throws GroupByValidationException {
    }

    public RecommendationsResponse(List<List<String>> result, Status status) throws GroupByValidationException {
        this.result = result;
        this.status = status;

        init();
    }

    public static RecommendationsResponse responseFromJson(String json) throws GroupByParseException, GroupByValidationException {
        try {
            GroupByValidationException.throwIfNull(json, "json");

            // Mapping bypasses the checking constructor, which is why init must run right after
            // it.
            RecommendationsResponse correctionsResponse = Mappers.readValue(json.getBytes(), RecommendationsResponse.class, false);
            correctionsResponse.init();

            return correctionsResponse;
        } catch (IllegalStateException illegalStateException) {
            throw new GroupByParseException("failed to parse JSON.", illegalStateException);
        }
    }

    /**
     * Checks status before result, so a reply that lacks both names status. The method is final,
     * so a subclass cannot override a check that the constructor calls.
     */
    public final void init() throws GroupByValidationException {
        GroupByValidationException.throwIfNull(status, "status");
        GroupByValidationException.throwIfNull(result, "result");

        status.initStatus();
    }

    public List<List<String>> getResult() {
        return result;
    }

    public Status getStatus() {
        return status;
    }

    public static class AdditionalInfo {
        private List<String> errors;
        private List<String> warnings;

        public AdditionalInfo() {
        }

        public AdditionalInfo(List<String> errors, List<String> warnings) {
            this.errors = errors;
            this.warnings = warnings;
        }

        public List<String> getErrors() {
            return errors;
        }

        public List<String> getWarnings() {
            return warnings;
        }
    }

    public static class Status {
        /**
         * Code is the one Status field that initStatus requires; message and additionalInfo may
         * stay null.
         */
        @JsonInclude
        private Integer code;
        private String message;
        private AdditionalInfo additionalInfo;

        public Status() throws GroupByValidationException {
        }

        /**
         * Delegating already runs initStatus, so a null code fails there before the second check.
         */
        public Status(Integer code, String message) throws GroupByValidationException {
            this(code, message, null);

            initStatus();
        }

        public Status(Integer code, String message, AdditionalInfo additionalInfo) throws GroupByValidationException {
            this.code = code;
            this.additionalInfo = additionalInfo;
            this.message = message;

            initStatus();
        }

        public final void initStatus() throws GroupByValidationException {
            GroupByValidationException.throwIfNull(code, "code");
        }

        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public AdditionalInfo getAdditionalInfo() {
            return additionalInfo;
        }
    }
}
