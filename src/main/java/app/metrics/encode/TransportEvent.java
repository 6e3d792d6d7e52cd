/*
 * Holds one event's transport name, optional code, payload, times and metadata. The boxed fields
 * may be null, as code is when its column is NULL. toBuilder starts an editable copy from which a
 * changed event can be derived.
 */
package app.metrics.encode;

import java.util.HashMap;
import java.util.Map;

/** One event as stored and sent. */
public final class TransportEvent {

    public final String transportName;
    public final Integer code;
    public final PayloadData encodedPayload;
    public final Long eventMillis;
    public final Long uptimeMillis;
    public final Map<String, String> autoMetadata;

    public TransportEvent(String transportName, Integer code, PayloadData encodedPayload, Long eventMillis, Long uptimeMillis, Map<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    /** A builder holding this event's values and its own copy of the metadata. */
    public TransportEventBuilder toBuilder() {
        TransportEventBuilder builder = new TransportEventBuilder();
        builder.transportName = transportName;
        builder.code = code;
        builder.encodedPayload = encodedPayload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        // The metadata map is copied, so edits through the builder leave this event's map
        // untouched, while the payload and the other values are shared as they are.
        builder.autoMetadata = new HashMap<>(autoMetadata);
        return builder;
    }
}
