/*
 * EncodingContext picks one by the record's exact class and passes itself as the context.
 */
package app.encoding;

import java.io.IOException;

/** Writes the fields of one record type through an EncodingContext. */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
