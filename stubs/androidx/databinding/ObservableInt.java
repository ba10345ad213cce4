// Stands in for the Android data binding runtime library (androidx.databinding runtime,
// which no registry here serves). ObservableInt holds one int and notifies its callbacks
// when a different value is set.
package androidx.databinding;

public class ObservableInt extends BaseObservable {

    private int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    /** Stores the value; notifies only when it differs from the current one. */
    public void set(int value) {
        if (this.value == value) {
            return;
        }
        this.value = value;
        notifyChange();
    }
}
