/* Stand-in for the Play Billing library's log-event builder: here an event is one line of text. */
package billingclient;

public final class BillingEventFactory {
    private BillingEventFactory() {
    }

    public static String successEvent(int op) {
        return "op=" + op + " ok";
    }

    public static String failureEvent(int reason, int op, BillingResult result) {
        return "op=" + op + " reason=" + reason + " code=" + result.responseCode + " msg=" + result.debugMessage;
    }
}
