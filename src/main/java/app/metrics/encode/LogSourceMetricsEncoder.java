/*
 * Serializes a LogSourceMetricsRecord as two nested objects: the log source under tag 1 and its
 * dropped-event data under tag 2. Both go through writeObject, so the EncodingContext chooses how
 * each value is encoded, while the descriptors pair each field name with its Tagged number.
 */
package app.metrics.encode;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import app.encoding.EncodingContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;
import app.metrics.LogSourceMetricsRecord;
import app.tags.TagValue;
import app.tags.Tagged;

public final class LogSourceMetricsEncoder
implements
ValueEncoder {

    public static final LogSourceMetricsEncoder INSTANCE = new LogSourceMetricsEncoder();
    public static final FieldInfo logSourceDescriptor = 
    new FieldInfo(
        "logSource",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(1)
                )
            )
        )
    );

    public static final FieldInfo logEventDroppedDescriptor = 
    new FieldInfo(
        "logEventDropped",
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
        LogSourceMetricsRecord record = (LogSourceMetricsRecord) obj;
        EncodingContext context = (EncodingContext) obj2;
        context.writeObject(logSourceDescriptor, record.logSource);
        context.writeObject(logEventDroppedDescriptor, record.logEventDropped);
    }

}
