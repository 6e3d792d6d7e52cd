/*
 * Lets EventStore's transaction and cursor helpers run caller code and return its result.
 */
package app.database;

/** A function run on a database or on a cursor. */
public interface DatabaseFunction {
    Object apply(Object input);
}
