// Stands in for the Android data binding runtime library (androidx.databinding runtime,
// which no registry here serves). DataBindingComponent is the marker interface that
// generated bindings receive for instance binding adapters; this app has none, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
