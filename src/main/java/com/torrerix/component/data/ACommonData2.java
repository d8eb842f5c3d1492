/*
 * Gson fills both fields by name, and a key missing from the JSON leaves its field null.
 */
package com.torrerix.component.data;

/** Data that a JSON view reads from its data JSON and hands to its fragment. */
public class ACommonData2 {
    public String title;
    public String text;
}
