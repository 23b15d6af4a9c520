package com.business.model;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Encodes what the push client publishes.
 * encode(text): the text's UTF-8 bytes.
 * encode(topic, content, isPersonal): a message for the push server to hand on, in protobuf wire
 * form {1 topic string (the receiver), 2 content bytes (UTF-8), 3 personal varint (1/0)}.
 */
public class ByteCodec {

    public static byte[] encode(String text) {
        return utf8(text);
    }

    public static byte[] encode(String topic, String content, boolean isPersonal) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeBytes(out, 1, utf8(topic));
        writeBytes(out, 2, utf8(content));
        writeVarint(out, 3 << 3);
        writeVarint(out, isPersonal ? 1 : 0);
        return out.toByteArray();
    }

    private static byte[] utf8(String text) {
        try {
            return (text == null ? "" : text).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, int field, byte[] value) {
        writeVarint(out, (field << 3) | 2);
        writeVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
