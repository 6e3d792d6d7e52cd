/*
 * Pairs an event body with its encoding name, which are stored as the payload and payload_encoding
 * columns.
 */
package app.metrics.encode;

/** An encoded event body and the name of its encoding. */
public final class PayloadData {

    public final String encoding;
    public final byte[] bytes;

    public PayloadData(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
