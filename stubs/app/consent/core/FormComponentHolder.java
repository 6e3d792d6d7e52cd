/* Stand-in for the UMP consent SDK's holder of the component a form is built from. */
package app.consent.core;

public final class FormComponentHolder {
    public final ConsentComponent component;

    public FormComponentHolder(ConsentComponent component) {
        this.component = component;
    }
}
