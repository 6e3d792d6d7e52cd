/*
 * Turns text into Base64 of its UTF-8 bytes and back again, and NO_WRAP keeps the encoded text on
 * one line; for example, "hi" becomes "aGk=".
 */
package app.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes stored values (Base64 of UTF-8) and decodes them again. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static String decode(String value) {
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
