/*
 * A @KsJson data class with three int fields, each starting at -1, and a toString that prints
 * them.
 */
package com.kwad.sdk.utils.b;

import com.ksad.json.annotation.KsJson;

import unnamed.StringDecoder;

@KsJson
public class a_2 extends com.kwad.sdk.commercial.c.a_2 {
    public int bco = -1;
    public int bcp = -1;
    public int bcq = -1;

    @Override
    public String toString() {
        // Joins decoded labels with the three field values and closes with a brace.
        return StringDecoder.decode("") +
                this.bco +
                StringDecoder.decode("") +
                this.bcp +
                StringDecoder.decode("") +
                this.bcq +
                '}';
    }
}
