// Stand-in for protobuf-java-format's JsonFormat as the app's build (renamed members) has it:
// A(Message) gives the message as JSON text, through protobuf-java-util's JsonFormat printer.
package com.googlecode.protobuf.format;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

public final class JsonFormat {
    private JsonFormat() {}

    public static String A(Message message) {
        try {
            return com.google.protobuf.util.JsonFormat.printer().print(message);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
