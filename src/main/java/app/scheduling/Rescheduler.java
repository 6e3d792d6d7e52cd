/*
 * Immutable pair of store and scheduler, set once by the constructor and read through public
 * fields.
 */
package app.scheduling;

import app.persistence.EventStore;
import app.transport.WorkScheduler;

/** Payload of the task that reschedules every context that has events. */
public final class Rescheduler {

    public final EventStore store;
    public final WorkScheduler scheduler;

    public Rescheduler(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
