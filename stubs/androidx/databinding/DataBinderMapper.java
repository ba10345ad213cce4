// Stands in for the Android data binding runtime library (androidx.databinding runtime,
// which no registry here serves). DataBinderMapper turns an inflated layout into its
// generated binding class; each module's generated mapper extends it and may list the
// mappers of the libraries it depends on.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /** Mappers of the libraries this module depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
