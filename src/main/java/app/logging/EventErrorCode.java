/*
 * Ordinals are stored and sent, so new constants must go at the end. fromValue turns numbers
 * outside the range, such as -1 or 3, into REASON_UNKNOWN instead of throwing.
 */
package app.logging;

/** Why events were dropped. The ordinal is both the stored reason and the wire number. */
public enum EventErrorCode {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    INVALID_PAYLOD;

    public static EventErrorCode fromValue(int value) {
        EventErrorCode[] codes = values();
        return value >= 0 && value < codes.length ? codes[value] : REASON_UNKNOWN;
    }
}
