/*
 * The package-private constructor keeps other packages from making more instances.
 */
package app.state;

/** The "no parent state" marker: ViewState.EMPTY is its only instance. */
public final class EmptyViewState extends ViewState {
    EmptyViewState() {
        super();
    }
}
