/*
 * Keeps the add-investigation screen in step with an InvestigationViewModel. Five observable
 * fields of the model set the visibility of the list, empty text, progress bar and load-more
 * button, and the empty text's content. A click on load-more asks the model for its next page.
 * onFieldChange only sets dirty bits, while setViewModel and invalidateAll set their own bits and
 * request a rebind. executeBindings later swaps the bits out under the lock and updates just the
 * views they name, so mDirtyFlags is the one piece of state these paths share, each method
 * touching it inside synchronized(this).
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ItemClickListener;
import app.patient.viewmodel.InvestigationViewModel;

import com.torvotro.medions.patient.R;

/**
 * Binds the add-investigation layout. Dirty bits 1, 2, 4, 8 and 16 belong to observable slots 0 to
 * 4 (listVisibility, errorVisibility, progressVisibility, loadMoreVisibility, errorMessage). Bit 32
 * means the view model was replaced, and bit 64 means full rebind. Each mask joins one slot bit
 * with 32 and 64; for example, 0x61 = 1 + 32 + 64.
 */
public class AddInvestigationBinding extends InvestigationBaseBinding implements ItemClickListener.Callback {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The initializer -1 is replaced in the constructor by invalidateAll, leaving only bit 64 set.
     */
    public long mDirtyFlags = -1L;

    public final RelativeLayout mboundView0;

    /**
     * Created once and attached to loadMoreButton only on a full rebind. The id 1 it carries
     * reaches onItemClick as sourceId, which is not inspected.
     */
    public final android.view.View.OnClickListener mCallback1;

    static {
        // Views with ids take slots 5 to 8. Slot 0 is the root, and slots 1 to 4 (recyclerView,
        // loadMoreButton, progressBar, emptyText) are found through binding tags, hence 9 slots in
        // mapBindings.
        sViewsWithIds.put(R.id.buttonLayout, 5);
        sViewsWithIds.put(R.id.investigation_package, 6);
        sViewsWithIds.put(R.id.investigation_test, 7);
        sViewsWithIds.put(R.id.search, 8);
    }

    /**
     * Used by BindingMapper; mapBindings returns a nine-element array indexed by slot, which the
     * other constructor unpacks.
     */
    public AddInvestigationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public AddInvestigationBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // There are 5 observable slots, one per field read in executeBindings. Arguments are
        // positional: packageTab comes from investigation_package, testTab from
        // investigation_test and searchInput from search.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.EditText) bindings[8]
            );
        // Tags used to find slots 0 to 4 are cleared once the views are mapped, and setRootTag
        // then attaches this binding to the root.
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        this.loadMoreButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Drops any pending slot bits and keeps only bit 64, which every mask in executeBindings
     * contains. The next pass therefore re-reads all five fields and re-attaches the listener.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings has run, and true again whenever any
     * change bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Bit 32 makes the next pass read all five fields from the new model, and each
     * updateRegistration there moves its observer slot to the new model's field. With a null model
     * every visibility stays 0, View.VISIBLE, and the empty text is set to null.
     */
    @Override
    public void setViewModel(InvestigationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View view){
        // mViewModel is read at click time, so a model set after the listener was attached still
        // receives the call. With no model the click does nothing.
        InvestigationViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.loadNextPage();
        }
    }

    /**
     * The case number is the slot given to updateRegistration. Only fieldId 0, the whole value,
     * marks the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelErrorVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelProgressVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelLoadMoreVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 1 later re-runs just the listVisibility read and the recyclerView visibility update.
     */
    public final boolean onChangeViewModelListVisibility(androidx.databinding.ObservableInt ViewModelListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelErrorVisibility(androidx.databinding.ObservableInt ViewModelErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProgressVisibility(androidx.databinding.ObservableInt ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoadMoreVisibility(androidx.databinding.ObservableInt ViewModelLoadMoreVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 changes only the emptyText content; its visibility depends on bit 2 instead.
     */
    public final boolean onChangeViewModelErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing mDirtyFlags under the lock before any view work means a change
        // reported during this pass sets a fresh bit for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvestigationViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelListVisibility = null;
        int viewModelListVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelErrorVisibility = null;
        int viewModelErrorVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelProgressVisibility = null;
        int viewModelProgressVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelLoadMoreVisibility = null;
        int viewModelLoadMoreVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorMessage = null;
        java.lang.String viewModelErrorMessageGet = null;

        // 0x7f is the union of all seven bits; with none set, no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: after only errorVisibility changes, dirtyFlags is 2, so only the 0x62 block
            // runs and only emptyText's visibility is set below. The other locals keep their
            // unused defaults.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listVisibility
                        viewModelListVisibility = viewModel.listVisibility;
                    }
                    // Registration runs even when the field is null, so the slot follows the
                    // current model and stops observing a replaced model's field.
                    updateRegistration(0, viewModelListVisibility);


                    if (viewModelListVisibility != null) {
                        // read viewModel.listVisibility.get()
                        viewModelListVisibilityGet = viewModelListVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.errorVisibility;
                    }
                    updateRegistration(1, viewModelErrorVisibility);


                    if (viewModelErrorVisibility != null) {
                        // read viewModel.errorVisibility.get()
                        viewModelErrorVisibilityGet = viewModelErrorVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisibility
                        viewModelProgressVisibility = viewModel.progressVisibility;
                    }
                    updateRegistration(2, viewModelProgressVisibility);


                    if (viewModelProgressVisibility != null) {
                        // read viewModel.progressVisibility.get()
                        viewModelProgressVisibilityGet = viewModelProgressVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadMoreVisibility
                        viewModelLoadMoreVisibility = viewModel.loadMoreVisibility;
                    }
                    updateRegistration(3, viewModelLoadMoreVisibility);


                    if (viewModelLoadMoreVisibility != null) {
                        // read viewModel.loadMoreVisibility.get()
                        viewModelLoadMoreVisibilityGet = viewModelLoadMoreVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.errorMessage;
                    }
                    updateRegistration(4, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorMessageGet = viewModelErrorMessage.get();
                    }
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // setText receives null when the model or its errorMessage is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelErrorMessageGet);
        }
        // emptyText shows the error message and follows errorVisibility.
        if ((dirtyFlags & 0x61L) != 0) {
            this.recyclerView.setVisibility(viewModelListVisibilityGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.emptyText.setVisibility(viewModelErrorVisibilityGet);
        }
        // Only a full rebind attaches the listener. setViewModel's bit 32 has no need to, since
        // the listener reads mViewModel when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            this.loadMoreButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.loadMoreButton.setVisibility(viewModelLoadMoreVisibilityGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.progressBar.setVisibility(viewModelProgressVisibilityGet);
        }
    }
}
