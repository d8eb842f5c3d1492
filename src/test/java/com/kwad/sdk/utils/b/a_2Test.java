/*
 * Sets a_2's three fields and checks that toString prints them in the order they were set, ending
 * with a closing brace.
 */
package com.kwad.sdk.utils.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class a_2Test {

    @Test
    public void toStringShowsFieldsAsSet() {
        a_2 a = new a_2();
        a.bco = 1;
        a.bcp = 2;
        a.bcq = 3;
        // The hidden separators are empty here, so the fields run together.
        assertEquals("123}", a.toString());
    }
}
