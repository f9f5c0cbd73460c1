/*
 * Stand-in for the maker's common library (com.jalbetia.common), which no registry serves: the
 * checked base of the library's exceptions, with the constructors its subclasses call.
 */
package com.jalbetia.common.util.exception;

public class GroupByException extends Exception {
    public GroupByException(String key) {
        super(key);
    }

    public GroupByException(String key, Throwable exception) {
        super(key, exception);
    }

    public GroupByException(String key, String message) {
        super(message);
    }

    public GroupByException(String key, String message, Throwable exception) {
        super(message, exception);
    }
}
