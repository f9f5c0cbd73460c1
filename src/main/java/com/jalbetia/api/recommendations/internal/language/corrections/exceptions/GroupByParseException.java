package com.jalbetia.api.recommendations.internal.language.corrections.exceptions;

import com.jalbetia.common.util.exception.GroupByException;

/**
 * Raised when a request URL or body can't be formed, or a reply of the corrections service can't be
 * read as JSON.
 */
public class GroupByParseException extends GroupByException {
    public GroupByParseException(String key, Throwable exception) {
        super(key, exception);
    }
}
