package app.transport;

/** What the event factory source provides. */
public interface EventFactory {
}
