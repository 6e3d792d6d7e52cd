package app.transport;

/** What the backend source provides. */
public interface BackendStore {
}
