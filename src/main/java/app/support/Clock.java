/*
 * One method, so a lambda or method reference can implement it.
 */
package app.support;

/** Wall clock; in production System::currentTimeMillis. */
public interface Clock {
    long getTime();
}
