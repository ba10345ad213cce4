// Stands in for the Android data binding runtime library (androidx.databinding runtime,
// which no registry here serves). ObservableField holds one value and notifies its
// callbacks when a different value is set.
package androidx.databinding;

import java.util.Objects;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /** Stores the value; notifies only when it differs from the current one. */
    public void set(T value) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        notifyChange();
    }
}
