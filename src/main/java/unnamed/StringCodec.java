/*
 * ProtobufRequestImpl takes its body content type from decode. A null argument comes back as null.
 */
package unnamed;

/**
 * Codec of the hidden strings of the request code. The hidden texts are not part of this project, so it
 * decodes nothing: it hands back what it is given.
 */
public final class StringCodec {
    private StringCodec() {}

    public static String decode(String encoded) {
        return encoded;
    }
}
