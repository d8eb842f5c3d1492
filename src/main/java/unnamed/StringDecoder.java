/*
 * CommonDataFragment gets the key of its argument from decode. A null argument comes back as null.
 */
package unnamed;

/**
 * Decoder of the app's hidden strings. The hidden texts are not part of this project, so it
 * decodes nothing: it hands back what it is given.
 */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(String encoded) {
        return encoded;
    }
}
