/*
 * Keeps a progress bar, a message text and a list in step with four observables of a
 * PatientReportViewModel. Each observable owns one dirtyFlags bit: loader 0x1, error message 0x2,
 * list 0x4 and empty 0x8. setModel sets 0x10 and invalidateAll sets 0x20. onFieldChange sets the
 * bit of the observable that fired, and executeBindings re-reads and applies only the values whose
 * mask meets its snapshot of the flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.patient.viewmodel.PatientReportViewModel;

public class ProgressListBindingImpl extends ProgressListBinding {

    @Nullable
    public static final IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIds = null;

    @NonNull
    public final RelativeLayout container;

    /**
     * Starts at -1 so a pass is pending until the constructor's invalidateAll replaces it with
     * 0x20.
     */
    public long dirtyFlags = -1L;

    public ProgressListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // viewIds is null, so all four views are found through their tags; 4 is both the slot
        // count here and the number of observed fields given to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    public ProgressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (RecyclerView) bindings[1], (TextView) bindings[3], (ProgressBar) bindings[2]);
        this.recyclerView.setTag(null);
        this.messageView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setModel(@Nullable PatientReportViewModel model) {
        this.model = model;
        synchronized (this) {
            // Marking the model bit makes the next pass re-read every observable, because a new
            // model may hold different observable instances.
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 loader, 1
        // error message, 2 list, 3 empty visibility; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLoaderVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeErrorMessage((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeListVisibility((ObservableInt) object, fieldId);
            case 3:
                return onChangeEmptyVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLoaderVisibility(ObservableInt loaderVisibility, int fieldId) {
        // fieldId 0 is what an observable reports when its value is set, so any new value marks
        // bit 0x1 and returns true so that a rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeErrorMessage(ObservableField<String> errorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeListVisibility(ObservableInt listVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEmptyVisibility(ObservableInt emptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableInt modelLoaderVisibility = null;
        ObservableField<String> modelErrorMessage = null;
        String modelErrorMessageGet = null;
        ObservableInt modelListVisibility = null;
        ObservableInt modelEmptyVisibility = null;
        PatientReportViewModel model = this.model;
        // These defaults are 0, which is View.VISIBLE, so with no model every view is shown and
        // the message text is null.
        int progressBarVisibility = 0;
        int modelListVisibilityGet = 0;
        int messageViewVisibility = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 covers the loader bit, the model bit and the invalidateAll bit; for example, a
            // snapshot of 0x2 after only the error text changed skips this block and leaves the
            // progress bar untouched.
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    modelLoaderVisibility = model.loaderVisibility;
                }
                // Registering null when there is no model drops any listener on the observable
                // previously held in slot 0.
                updateRegistration(0, modelLoaderVisibility);
                if (modelLoaderVisibility != null) {
                    progressBarVisibility = modelLoaderVisibility.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    modelErrorMessage = model.errorMessage;
                }
                updateRegistration(1, modelErrorMessage);
                if (modelErrorMessage != null) {
                    modelErrorMessageGet = modelErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    modelListVisibility = model.listVisibility;
                }
                updateRegistration(2, modelListVisibility);
                if (modelListVisibility != null) {
                    modelListVisibilityGet = modelListVisibility.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    modelEmptyVisibility = model.emptyVisibility;
                }
                updateRegistration(3, modelEmptyVisibility);
                if (modelEmptyVisibility != null) {
                    messageViewVisibility = modelEmptyVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The observable's int goes straight to setVisibility, so it has to hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.recyclerView.setVisibility(modelListVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, modelErrorMessageGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.messageView.setVisibility(messageViewVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
}
