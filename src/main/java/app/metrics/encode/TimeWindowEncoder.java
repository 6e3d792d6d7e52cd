/*
 * Serializes a TimeWindowRecord as two long fields: the window start in milliseconds under tag 1
 * and the end under tag 2. Each descriptor pairs the field name with its Tagged number, and encode
 * writes start before end.
 */
package app.metrics.encode;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import app.encoding.EncodingContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;
import app.metrics.TimeWindowRecord;
import app.tags.TagValue;
import app.tags.Tagged;

public final class TimeWindowEncoder
implements
ValueEncoder {

    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldInfo startMsDescriptor = 
    new FieldInfo(
        "startMs",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(1)
                )
            )
        )
    );

    public static final FieldInfo endMsDescriptor = 
    new FieldInfo(
        "endMs",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(2)
                )
            )
        )
    );

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        TimeWindowRecord record = (TimeWindowRecord) obj;
        EncodingContext context = (EncodingContext) obj2;
        context.writeLong(startMsDescriptor, record.startMs);
        context.writeLong(endMsDescriptor, record.endMs);
    }

}
