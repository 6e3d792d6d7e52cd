/*
 * Stand-in for the data-binding runtime's BaseObservable (the runtime is not served by the
 * registry). Observers are told which property id changed; id 0 means every property.
 */
package androidx.databinding;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseObservable {

    public interface Listener {
        void onPropertyChanged(BaseObservable sender, int fieldId);
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addOnPropertyChangedCallback(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeOnPropertyChangedCallback(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * This stub lacks the library's notifyChange; notifying id 0 here has the same effect.
     */
    public void notifyPropertyChanged(int fieldId) {
        for (Listener listener : listeners) {
            listener.onPropertyChanged(this, fieldId);
        }
    }
}
