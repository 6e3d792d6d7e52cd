/* Stand-in for the UMP consent SDK's loaded form data (never created: there is no form). */
package app.consent.core;

public final class ConsentFormData {
}
