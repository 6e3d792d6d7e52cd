/*
 * Serialises record objects into protobuf wire bytes. encode hands the root to the ValueEncoder
 * registered for its class, and that encoder calls writeLong or writeObject for each field. A
 * nested record gets its own context and buffer, sharing the encoder map, so its length is known
 * before its bytes are copied in.
 */
package app.encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.tags.Tagged;

/**
 * Writes fields in the protobuf wire format: each field is keyed by (tag << 3 | wire type); numbers
 * are varints, strings, bytes and nested records are length-delimited, and each element of an
 * Iterable is written under the same tag.
 */
public final class EncodingContext {

    private final OutputStream out;
    private final Map<Class<?>, ValueEncoder> encoders;

    public EncodingContext(OutputStream out, Map<Class<?>, ValueEncoder> encoders) {
        this.out = out;
        this.encoders = encoders;
    }

    /** Encodes the fields of root, with no key of its own, through the encoder for its type. */
    public static byte[] encode(Object root, Map<Class<?>, ValueEncoder> encoders) throws IOException {
        // The root is written bare, with no key or length prefix, so the result is just the
        // message body.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        new EncodingContext(buffer, encoders).writeFields(root);
        return buffer.toByteArray();
    }

    public EncodingContext writeLong(FieldInfo field, long value) throws IOException {
        writeKey(field, 0);
        writeVarint(value);
        return this;
    }

    public EncodingContext writeObject(FieldInfo field, Object value) throws IOException {
        // A null value writes nothing, so the field is simply absent from the output.
        if (value == null) {
            return this;
        }
        if (value instanceof Iterable) {
            // Each element is written under the same tag, and nested Iterables flatten into that
            // tag too.
            for (Object element : (Iterable<?>) value) {
                writeObject(field, element);
            }
        } else if (value instanceof String) {
            writeBytes(field, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            writeBytes(field, (byte[]) value);
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            // Widening to long sign-extends the value, so a negative int such as -1 becomes a
            // ten-byte varint.
            writeLong(field, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            writeLong(field, (Boolean) value ? 1 : 0);
        } else if (value instanceof Enum) {
            // Only the ordinal is written, so reordering an enum's constants changes the encoded
            // numbers.
            writeLong(field, ((Enum<?>) value).ordinal());
        } else {
            // Any other type, Float and Double included, is treated as a nested record and needs
            // an encoder registered for its exact class.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            new EncodingContext(buffer, encoders).writeFields(value);
            writeBytes(field, buffer.toByteArray());
        }
        return this;
    }

    private void writeFields(Object value) throws IOException {
        // Encoders are looked up by exact runtime class, so one registered for a superclass or
        // interface is not found.
        ValueEncoder encoder = encoders.get(value.getClass());
        if (encoder == null) {
            throw new IOException("No encoder for " + value.getClass());
        }
        encoder.encode(value, this);
    }

    private void writeBytes(FieldInfo field, byte[] bytes) throws IOException {
        writeKey(field, 2);
        writeVarint(bytes.length);
        out.write(bytes);
    }

    private void writeKey(FieldInfo field, int wireType) throws IOException {
        Tagged tagged = (Tagged) field.properties.get(Tagged.class);
        if (tagged == null) {
            throw new IOException("No tag: " + field.name);
        }
        // For example, tag 1 with wire type 2 gives key 10, written as the single byte 0x0A.
        writeVarint(((long) tagged.tag() << 3) | wireType);
    }

    private void writeVarint(long value) throws IOException {
        // Each byte holds seven bits, lowest first, with the high bit set while more bytes follow;
        // for example, 300 is written as 0xAC then 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
