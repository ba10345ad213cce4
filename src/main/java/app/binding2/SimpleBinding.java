package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings written by hand for this app's screens and rows: one pending flag, raised by
 * invalidateAll (a new model included) or by a change of an observable the bindings registered, and
 * cleared when executeBindings sets the views through bindViews.
 */
public abstract class SimpleBinding extends ViewDataBinding {

    public long dirtyFlags = -1L;

    public SimpleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the whole observable changed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        bindViews();
    }

    /** Sets every bound view from the current model. */
    public abstract void bindViews();
}
