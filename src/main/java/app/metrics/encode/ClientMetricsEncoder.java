/*
 * Serializes a ClientMetricsRecord by passing its four parts to the EncodingContext as nested
 * objects: the time window, per-source metrics, global metrics and app namespace. Each part has a
 * FieldInfo descriptor naming the field and carrying its Tagged number, 1 to 4 in that order. The
 * context decides how each nested value is written, so this encoder only maps record fields to
 * descriptors.
 */
package app.metrics.encode;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import app.encoding.EncodingContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;
import app.metrics.ClientMetricsRecord;
import app.tags.TagValue;
import app.tags.Tagged;

public final class ClientMetricsEncoder
implements
ValueEncoder {

    /**
     * Single shared instance; the encoder keeps no per-instance state.
     */
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldInfo windowDescriptor = 
    new FieldInfo(
        "window",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(1)
                )
            )
        )
    );

    public static final FieldInfo logSourceMetricsDescriptor = 
    new FieldInfo(
        "logSourceMetrics",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(2)
                )
            )
        )
    );

    public static final FieldInfo globalMetricsDescriptor =
    new FieldInfo(
        "globalMetrics",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(3)
                )
            )
        )
    );

    public static final FieldInfo appNamespaceDescriptor =
    new FieldInfo(
        "appNamespace",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(4)
                )
            )
        )
    );

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ClientMetricsRecord record = (ClientMetricsRecord) obj;
        EncodingContext context = (EncodingContext) obj2;
        context.writeObject(windowDescriptor, record.window);
        context.writeObject(logSourceMetricsDescriptor, record.logSourceMetrics);
        context.writeObject(globalMetricsDescriptor, record.globalMetrics);
        context.writeObject(appNamespaceDescriptor, record.appNamespace);
    }

}
