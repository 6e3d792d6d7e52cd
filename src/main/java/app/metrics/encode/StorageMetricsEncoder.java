/*
 * Serializes a GlobalMetricsRecord as one nested object, its storageMetrics value, under a
 * descriptor with tag 1. The EncodingContext decides how that nested value is written.
 */
package app.metrics.encode;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import app.encoding.EncodingContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;
import app.metrics.GlobalMetricsRecord;
import app.tags.TagValue;
import app.tags.Tagged;

public final class StorageMetricsEncoder
implements
ValueEncoder {

    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldInfo storageMetricsDescriptor = 
    new FieldInfo(
        "storageMetrics",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(1)
                )
            )
        )
    );

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        GlobalMetricsRecord record = (GlobalMetricsRecord) obj;
        EncodingContext context = (EncodingContext) obj2;
        context.writeObject(storageMetricsDescriptor, record.storageMetrics);
    }

}
