/*
 * Links a loaded event to its events._id and the query that loaded it; loadEvents stores the
 * caller's own query object in every row.
 */
package app.persistence;

import app.metrics.encode.TransportEvent;
import app.transport.EventQuery;

/** One stored event with its id and context. */
public final class EventRow {

    public final long id;
    public final EventQuery query;
    public final TransportEvent payload;

    public EventRow(long id, EventQuery query, TransportEvent payload) {
        this.id = id;
        this.query = query;
        this.payload = payload;
    }
}
