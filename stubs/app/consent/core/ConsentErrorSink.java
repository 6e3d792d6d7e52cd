/* Stand-in for the UMP consent SDK's error reporter (nothing is reported in this build). */
package app.consent.core;

public final class ConsentErrorSink {
}
