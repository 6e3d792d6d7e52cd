/* Stand-in for the data-binding runtime's DataBindingUtil mapper holder (not served by the registry). */
package androidx.databinding;

public final class c {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();
}
