// Stands in for the Android data binding runtime library (androidx.databinding runtime,
// which no registry here serves). DataBindingUtil inflates a data binding layout (or sets
// it as an activity's content) and returns the generated binding for it, found through
// the app's mapper and the mappers it depends on.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.BindingMapper;

public class DataBindingUtil {

    private static final DataBinderMapper MAPPER = new BindingMapper();

    private DataBindingUtil() {
    }

    /** Sets the layout as the activity's content and binds it. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindLastChild(content, layoutId);
    }

    /** Inflates the layout and binds it. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            return bindLastChild(parent, layoutId);
        }
        return bind(view, layoutId);
    }

    private static <T extends ViewDataBinding> T bindLastChild(ViewGroup parent, int layoutId) {
        int count = parent.getChildCount();
        if (count == 0) {
            return null;
        }
        return bind(parent.getChildAt(count - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View view, int layoutId) {
        return (T) findBinding(MAPPER, view, layoutId);
    }

    /** Asks the mapper, then (depth first, in order) the mappers it depends on. */
    private static ViewDataBinding findBinding(DataBinderMapper mapper, View view, int layoutId) {
        ViewDataBinding binding = mapper.getDataBinder(null, view, layoutId);
        if (binding != null) {
            return binding;
        }
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            binding = findBinding(dependency, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
