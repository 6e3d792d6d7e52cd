/* Stand-in for the UMP consent SDK's FormError (not served by any registry): an error code and its message. */
package app.consent;

public final class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
