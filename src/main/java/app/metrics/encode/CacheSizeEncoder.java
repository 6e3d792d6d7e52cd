/*
 * Serializes a StorageMetricsRecord into an EncodingContext as two long fields: the current cache
 * size in bytes and the maximum. Each field has a FieldInfo descriptor pairing its name with a
 * Tagged number, 1 for current and 2 for max, and encode writes them in that tag order.
 */
package app.metrics.encode;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import app.encoding.EncodingContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;
import app.metrics.StorageMetricsRecord;
import app.tags.TagValue;
import app.tags.Tagged;

public final class CacheSizeEncoder
implements
ValueEncoder {

    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldInfo currentCacheSizeBytesDescriptor = 
    new FieldInfo(
        "currentCacheSizeBytes",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(1)
                )
            )
        )
    );

    public static final FieldInfo maxCacheSizeBytesDescriptor = 
    new FieldInfo(
        "maxCacheSizeBytes",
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
        StorageMetricsRecord record = (StorageMetricsRecord) obj;
        EncodingContext context = (EncodingContext) obj2;
        context.writeLong(currentCacheSizeBytesDescriptor, record.currentCacheSizeBytes);
        context.writeLong(maxCacheSizeBytesDescriptor, record.maxCacheSizeBytes);
    }

}
