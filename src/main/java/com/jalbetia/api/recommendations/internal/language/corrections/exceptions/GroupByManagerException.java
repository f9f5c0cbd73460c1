/*
 * Signals failures while calling the corrections service, such as a non-200 status or an I/O
 * error. Every constructor passes its arguments unchanged to GroupByException.
 */
package com.jalbetia.api.recommendations.internal.language.corrections.exceptions;

import com.jalbetia.common.util.exception.GroupByException;

public class GroupByManagerException extends GroupByException {
    public GroupByManagerException(String key) {
        super(key);
    }

    public GroupByManagerException(String key, Throwable exception) {
        super(key, exception);
    }

    public GroupByManagerException(String key, String message) {
        super(key, message);
    }

    public GroupByManagerException(String key, String message, Throwable exception) {
        super(key, message, exception);
    }
}
