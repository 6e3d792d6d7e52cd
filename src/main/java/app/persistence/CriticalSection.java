/*
 * Takes no arguments and returns whatever result the work produces, possibly null.
 */
package app.persistence;

/** A task run on the event store. */
public interface CriticalSection {
    Object execute();
}
