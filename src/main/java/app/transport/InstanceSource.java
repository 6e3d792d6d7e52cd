/*
 * Implementations decide when the instance is created and whether it is reused.
 */
package app.transport;

/** A lazy source of one instance. */
public interface InstanceSource {
    Object provide();
}
