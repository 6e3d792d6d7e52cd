/*
 * Each call passes the context, an attempt number and a force flag.
 */
package app.transport;

/** Schedules an upload for a transport context. */
public interface WorkScheduler {
    void schedule(EventQuery context, int attempt, boolean force);
}
