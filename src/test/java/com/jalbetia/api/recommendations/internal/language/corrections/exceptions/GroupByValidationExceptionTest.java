/*
 * Checks GroupByValidationException.throwIfEmpty for both a String and a List argument. When the
 * argument has content, the method hands back that same object. Otherwise it throws with "<name>
 * is null." or "<name> is empty.", built from its second argument.
 */
package com.jalbetia.api.recommendations.internal.language.corrections.exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import org.junit.jupiter.api.Test;

class GroupByValidationExceptionTest {

    @Test
    void returnsItsArgumentOrReportsNullBeforeEmpty() throws Exception {
        List<String> ids = List.of("c1");
        // assertSame shows that the very instance passed in is returned.
        assertSame(ids, GroupByValidationException.throwIfEmpty(ids, "ids"));
        // Whitespace counts as content: " " is returned, and only "" is rejected as empty.
        assertEquals(" ", GroupByValidationException.throwIfEmpty(" ", "name"));

        // The casts pick the String or List overload, since a bare null would fit both.
        assertEquals("name is null.", assertThrows(GroupByValidationException.class,
            () -> GroupByValidationException.throwIfEmpty((String) null, "name")).getMessage());
        assertEquals("name is empty.", assertThrows(GroupByValidationException.class,
            () -> GroupByValidationException.throwIfEmpty("", "name")).getMessage());
        assertEquals("ids is null.", assertThrows(GroupByValidationException.class,
            () -> GroupByValidationException.throwIfEmpty((List<String>) null, "ids")).getMessage());
        assertEquals("ids is empty.", assertThrows(GroupByValidationException.class,
            () -> GroupByValidationException.throwIfEmpty(List.of(), "ids")).getMessage());
    }
}
