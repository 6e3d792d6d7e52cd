/*
 * Serializes a DroppedEventsRecord as two fields: the count of dropped events, written as a long
 * under tag 1, and then the reason, written as a nested object under tag 3. No field here uses tag
 * 2.
 */
package app.metrics.encode;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import app.encoding.EncodingContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;
import app.metrics.DroppedEventsRecord;
import app.tags.TagValue;
import app.tags.Tagged;

public final class EventsDroppedEncoder
implements
ValueEncoder {

    public static final EventsDroppedEncoder INSTANCE = new EventsDroppedEncoder();
    public static final FieldInfo eventsDroppedCountDescriptor = 
    new FieldInfo(
        "eventsDroppedCount",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(1)
                )
            )
        )
    );

    public static final FieldInfo reasonDescriptor = 
    new FieldInfo(
        "reason",
        Collections.unmodifiableMap(
            new HashMap<Class<?>, Object>(
                Collections.singletonMap(
                    Tagged.class,
                    new TagValue(3)
                )
            )
        )
    );

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        DroppedEventsRecord record = (DroppedEventsRecord) obj;
        EncodingContext context = (EncodingContext) obj2;
        context.writeLong(eventsDroppedCountDescriptor, record.eventsDroppedCount);
        context.writeObject(reasonDescriptor, record.reason);
    }

}
