// Stands in for the Android data binding runtime library (androidx.databinding runtime,
// which no registry here serves). ViewDataBinding is the base class of the generated
// binding classes: it finds the views of an inflated layout, listens to the observable
// objects the layout's expressions read, and reruns the bindings when they change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {

    /** Describes included layouts; the app only passes null constants of this type. */
    public static class IncludedLayouts {
    }

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * Root view to binding. The value is weak because the binding holds its root view
     * strongly, which would otherwise keep the weak key alive forever.
     */
    private static final Map<View, WeakReference<ViewDataBinding>> BINDINGS_BY_ROOT =
            new WeakHashMap<>();

    private final View root;

    /** The object each local field slot listens to, or null. */
    private final Object[] observedObjects;

    /** For each slot, the action that removes its listener, or null. */
    private final Runnable[] listenerRemovers;

    private boolean rebindScheduled;
    private boolean executing;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observedObjects = new Object[localFieldCount];
        this.listenerRemovers = new Runnable[localFieldCount];
    }

    /**
     * Collects the views of an inflated layout into an array of numBindings slots.
     * Views tagged "layout/name_N" or "binding_N" go to slot N; other views go to the
     * slot viewsWithIds gives for their id. A filled slot is never overwritten.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = indexFromTag(view.getTag());
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** Returns the slot index a data binding tag names, or -1 if the tag names none. */
    private static int indexFromTag(Object tag) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        String number;
        if (text.startsWith(LAYOUT_TAG_PREFIX)) {
            int underscore = text.lastIndexOf('_');
            if (underscore < 0) {
                return -1;
            }
            number = text.substring(underscore + 1);
        } else if (text.startsWith(BINDING_TAG_PREFIX)) {
            number = text.substring(BINDING_TAG_PREFIX.length());
        } else {
            return -1;
        }
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Remembers that this binding belongs to the given root view. */
    protected void setRootTag(View view) {
        synchronized (BINDINGS_BY_ROOT) {
            BINDINGS_BY_ROOT.put(view, new WeakReference<>(this));
        }
    }

    public View getRoot() {
        return root;
    }

    /** Schedules one executePendingBindings() on the main thread, unless one is pending. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindScheduled) {
                return;
            }
            rebindScheduled = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                rebindScheduled = false;
            }
            executePendingBindings();
        });
    }

    /** Runs the pending bindings now. */
    public void executePendingBindings() {
        if (executing) {
            // A change arrived while binding; bind again afterwards.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Makes slot localFieldId listen to the given observable. Returns true when a new
     * listener was registered, or (for null) when an old one was removed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        if (observedObjects[localFieldId] == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handleFieldChange(localFieldId, sender, propertyId);
            }
        };
        observable.addOnPropertyChangedCallback(callback);
        observedObjects[localFieldId] = observable;
        listenerRemovers[localFieldId] = () -> observable.removeOnPropertyChangedCallback(callback);
        return true;
    }

    /** Same as above for an observable map; map changes report property id 0. */
    protected boolean updateRegistration(int localFieldId, ObservableMap<?, ?> observable) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        if (observedObjects[localFieldId] == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        listenerRemovers[localFieldId] = listenToMap(localFieldId, observable);
        observedObjects[localFieldId] = observable;
        return true;
    }

    /** Registers a map callback for the slot and returns the action that removes it. */
    private <K, V> Runnable listenToMap(int localFieldId, ObservableMap<K, V> map) {
        ObservableMap.OnMapChangedCallback<ObservableMap<K, V>, K, V> callback =
                new ObservableMap.OnMapChangedCallback<ObservableMap<K, V>, K, V>() {
                    @Override
                    public void onMapChanged(ObservableMap<K, V> sender, K key) {
                        handleFieldChange(localFieldId, sender, 0);
                    }
                };
        map.addOnMapChangedCallback(callback);
        return () -> map.removeOnMapChangedCallback(callback);
    }

    /** Removes the slot's listener; returns whether there was one. */
    private boolean unregisterFrom(int localFieldId) {
        Runnable remover = listenerRemovers[localFieldId];
        listenerRemovers[localFieldId] = null;
        observedObjects[localFieldId] = null;
        if (remover == null) {
            return false;
        }
        remover.run();
        return true;
    }

    private void handleFieldChange(int localFieldId, Object sender, int propertyId) {
        if (onFieldChange(localFieldId, sender, propertyId)) {
            requestRebind();
        }
    }
}
