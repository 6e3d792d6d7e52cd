/* Stand-in for the GMS IObjectWrapper binder interface (GMS dynamic wrappers are not served). */
package M1;

import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
}
