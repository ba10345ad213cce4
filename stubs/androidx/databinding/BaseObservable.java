// Stands in for the Android data binding runtime library (androidx.databinding runtime,
// which no registry here serves). BaseObservable keeps a list of property change callbacks
// and tells them when a property (or, with id 0, every property) of this object changed.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable implements Observable {

    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /** Tells the callbacks that all properties may have changed (property id 0). */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    /** Tells the callbacks that the property with the given id changed. */
    public void notifyPropertyChanged(int fieldId) {
        // Work on a copy so callbacks may add or remove callbacks while we notify.
        List<OnPropertyChangedCallback> snapshot;
        synchronized (callbacks) {
            snapshot = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback callback : snapshot) {
            boolean stillRegistered;
            synchronized (callbacks) {
                stillRegistered = callbacks.contains(callback);
            }
            // Skip callbacks that an earlier callback removed during this round.
            if (stillRegistered) {
                callback.onPropertyChanged(this, fieldId);
            }
        }
    }
}
