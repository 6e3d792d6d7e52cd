/* Stand-in for the UMP consent SDK's ConsentRequestParameters (not served by any registry). */
package app.consent;

public final class RequestParameters {
    public boolean tagUnderAge;

    /** The argument carries no setting the callers use. */
    public RequestParameters(int unused) {
    }

    public RequestParameters(RequestParameters base) {
        this.tagUnderAge = base.tagUnderAge;
    }
}
