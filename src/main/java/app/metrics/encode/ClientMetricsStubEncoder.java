/*
 * Calls FieldInfo.named with clientMetrics when the class loads. Its encode checks the first
 * argument with RuntimeChecks.verify and casts the second to EncodingContext before throwing
 * NullPointerException.
 */
package app.metrics.encode;

import app.encoding.EncodingContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;
import app.support.RuntimeChecks;

public final class ClientMetricsStubEncoder
implements
ValueEncoder {

    public static final ClientMetricsStubEncoder INSTANCE = new ClientMetricsStubEncoder();

    static {
        FieldInfo.named("clientMetrics");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        RuntimeChecks.verify(obj);
        EncodingContext encoder = (EncodingContext) obj2;
        // Encoding through this encoder always fails.
        throw null;
    }

}
