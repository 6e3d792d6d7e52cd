/* Stand-in for the UMP consent SDK's internal error, turned into the public FormError role. */
package app.consent.core;

import app.consent.FormError;

public final class ConsentError {
    public final String message;
    public final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public FormError toPublicError() {
        return new FormError(code, message);
    }
}
