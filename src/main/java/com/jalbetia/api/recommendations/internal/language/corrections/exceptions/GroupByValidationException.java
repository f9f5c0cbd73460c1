package com.jalbetia.api.recommendations.internal.language.corrections.exceptions;

import com.jalbetia.common.apache.commons.collections4.CollectionUtils;
import com.jalbetia.common.apache.commons.lang3.StringUtils;
import com.jalbetia.common.util.exception.GroupByException;

import java.util.List;

/**
 * The checks return their argument, so they can be used inline in an assignment, as Request does
 * for customerIds.
 */
public class GroupByValidationException extends GroupByException {
    
    /**
     * Throws {@code GroupByValidationException} if {@code object} is null.
     *
     * @param object the {@code object} to check
     * @return {@code object}, if not null
     * @throws GroupByValidationException if {@code object} is null
     */
    public static <T> T throwIfNull(T object, String objectName) throws GroupByValidationException {
        if (object == null) {
            // The message is built from the caller's name for the value, e.g. "customerIds is
            // null.".
            throw new GroupByValidationException(objectName + " is null.");
        }
        
        return object;
    }
    
    /**
     * Throws {@code GroupByValidationException} if {@code string} is null or empty.
     *
     * @param string the {@code string} to check
     * @return {@code string}, if not null or empty
     * @throws GroupByValidationException if {@code string} is null or empty
     */
    public static String throwIfEmpty(String string, String objectName) throws GroupByValidationException {
        // The null check runs first, so a null string reports "is null." rather than "is empty.".
        throwIfNull(string, objectName);
        
        // StringUtils.isEmpty only tests for zero length, so a blank string such as " " passes.
        if (StringUtils.isEmpty(string)) {
            throw new GroupByValidationException(objectName + " is empty.");
        }
        
        return string;
    }
    
    /**
     * Throws {@code GroupByValidationException} if {@code list} is null or empty.
     *
     * @param list the {@code list} to check
     * @return {@code list}, if not null or empty
     * @throws GroupByValidationException if {@code list} is null or empty
     */
    public static <T> List<T> throwIfEmpty(List<T> list, String objectName) throws GroupByValidationException {
        // The same null-first order applies to lists: a null list reports "is null.", and a list
        // with no elements reports "is empty.".
        throwIfNull(list, objectName);
        
        if (CollectionUtils.isEmpty(list)) {
            throw new GroupByValidationException(objectName + " is empty.");
        }
        
        return list;
    }
    
    public GroupByValidationException(String message) {
        super(message);
    }
    
    public GroupByValidationException(String key, Throwable exception) {
        super(key, exception);
    }
    
    public GroupByValidationException(String key, String message) {
        super(key, message);
    }
    
    public GroupByValidationException(String key, String message, Throwable exception) {
        super(key, message, exception);
    }
}
