/*
 * Keeps a list screen's views in step with an InvestigationViewModel2. setListModel stores the
 * model and sets bit 0x20. executeBindings then takes the model's five observables, registers each
 * in its slot so later set() calls arrive in onFieldChange, and pushes their values to the views.
 * A change in one observable sets only its own bit, so the next pass re-reads and rewrites just
 * the views tied to it. Dirty bits are cleared at the start of each pass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.patient.viewmodel.InvestigationViewModel2;

import com.torvotro.medions.patient.R;

/**
 * Binds five observables of an InvestigationViewModel2 to the message text and to the visibility
 * of four views.
 */
public class ScrollListBinding extends ListScreenBinding {

  public static final ViewDataBinding.IncludedLayouts INCLUDES =  null;

  public static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();
  static {
    // Only the wrapper layout is found by id, in slot 5; slots 0 to 4 come from tags, six slots in
    // all.
    VIEWS_WITH_IDS.put(R.id.scrollViewLayout, 5);
  }
  /**
   * The root RelativeLayout from slot 0; the base class does not take it, so it is held here.
   */
  public final android.widget.RelativeLayout mboundView0;

  public ScrollListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
  }
  public ScrollListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five local fields, one per observable in the model. Indices 0 to 4 match the cases in
    // onFieldChange() and the updateRegistration(i, …) calls in executeBindings().
    super(bindingComponent, root, 5
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.messageText.setTag(null);
    this.loadMoreButton.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.loadingBar.setTag(null);
    this.itemList.setTag(null);
    setRootTag(root);
    // Until setListModel is called the model is null, so this first pass registers no observable.
    invalidateAll();
  }
  /**
   * Bit 0x1 is listVisible, 0x2 loadMoreVisible, 0x4 emptyMessage, 0x8 progressVisible, 0x10
   * errorVisible, 0x20 a replaced model and 0x40 a full refresh.
   */
  public long dirtyFlags = -1;

  public void invalidateAll() {
    synchronized(this) {
        // 64 is 0x40, which every mask in executeBindings() includes.
        dirtyFlags = 64;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public void setListModel(InvestigationViewModel2 ListModel) {
    this.mListModel = ListModel;
    synchronized(this) {
      // 0x20 lies in each of the five per-observable masks, so a new model, or null, causes every
      // observable to be fetched again and its registration swapped.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A slot outside 0 to 4 is never registered by this binding and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeListModelListVisible((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeListModelLoadMoreVisible((androidx.databinding.ObservableInt) object, fieldId);
      case 2 :
        return onChangeListModelEmptyMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeListModelProgressVisible((androidx.databinding.ObservableInt) object, fieldId);
      case 4 :
        return onChangeListModelErrorVisible((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeListModelListVisible(androidx.databinding.ObservableInt object, int fieldId) {
    // ObservableInt and ObservableField report a set() as field id 0; other ids are ignored, and
    // returning true makes ViewDataBinding schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeListModelLoadMoreVisible(androidx.databinding.ObservableInt object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeListModelEmptyMessage(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeListModelProgressVisible(androidx.databinding.ObservableInt object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeListModelErrorVisible(androidx.databinding.ObservableInt object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Visibility results start at 0, which is View.VISIBLE. With no model or observable, the views
    // stay visible and the message becomes null.
    int listModelListVisibleGet = 0;
    androidx.databinding.ObservableInt listModelLoadMoreVisible = null;
    java.lang.String listModelEmptyMessageGet = null;
    androidx.databinding.ObservableInt listModelErrorVisible = null;
    synchronized(this) {
      // Swapping the flags to zero in the same locked step leaves any bit set by a set() arriving
      // mid-pass for another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int listModelLoadMoreVisibleGet = 0;
    int listModelErrorVisibleGet = 0;
    androidx.databinding.ObservableInt listModelListVisible = null;
    androidx.databinding.ObservableField<java.lang.String> listModelEmptyMessage = null;
    int listModelProgressVisibleGet = 0;
    androidx.databinding.ObservableInt listModelProgressVisible = null;
    InvestigationViewModel2 listModel = this.mListModel;

    // 0x7f covers all seven bits, so an empty snapshot skips every read and every view update
    // below.
    if ((dirtyFlags & 0x7fL) != 0) {
        // 0x61 joins listVisible's 0x1 with 0x20 for a new model and 0x40 for a full refresh; the
        // other four masks pair their own bit with the same two.
        if ((dirtyFlags & 0x61L) != 0) {
            if (listModel != null) {
                listModelListVisible = listModel.listVisible;
            }
            // updateRegistration with the same observable keeps the existing listener, with a
            // different one moves it, and with null, as when no model is set, removes it, so a
            // replaced model stops driving these views.
            updateRegistration(0, listModelListVisible);
            listModelListVisibleGet = listModelListVisible != null ? listModelListVisible.get() : 0;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (listModel != null) {
                listModelLoadMoreVisible = listModel.loadMoreVisible;
            }
            updateRegistration(1, listModelLoadMoreVisible);
            listModelLoadMoreVisibleGet = listModelLoadMoreVisible != null ? listModelLoadMoreVisible.get() : 0;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            if (listModel != null) {
                listModelEmptyMessage = listModel.emptyMessage;
            }
            updateRegistration(2, listModelEmptyMessage);
            listModelEmptyMessageGet = listModelEmptyMessage != null ? listModelEmptyMessage.get() : null;
        }
        // Example: a set() on progressVisible leaves only 0x8 dirty; of the masks here only 0x68
        // contains 0x8, so just this observable is re-read and just loadingBar's visibility is
        // rewritten.
        if ((dirtyFlags & 0x68L) != 0) {
            if (listModel != null) {
                listModelProgressVisible = listModel.progressVisible;
            }
            updateRegistration(3, listModelProgressVisible);
            listModelProgressVisibleGet = listModelProgressVisible != null ? listModelProgressVisible.get() : 0;
        }
        if ((dirtyFlags & 0x70L) != 0) {
            if (listModel != null) {
                listModelErrorVisible = listModel.errorVisible;
            }
            updateRegistration(4, listModelErrorVisible);
            listModelErrorVisibleGet = listModelErrorVisible != null ? listModelErrorVisible.get() : 0;
        }
    }
    if ((dirtyFlags & 0x64L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, listModelEmptyMessageGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        // messageText visibility follows errorVisible, while itemList, below, follows
        // listVisible.
        this.messageText.setVisibility(listModelErrorVisibleGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        // loadMoreButton follows loadMoreVisible and loadingBar follows progressVisible.
        this.loadMoreButton.setVisibility(listModelLoadMoreVisibleGet);
    }
    // Each visibility int is passed unchanged to setVisibility, so the model must hold
    // View.VISIBLE, View.INVISIBLE or View.GONE values.
    if ((dirtyFlags & 0x68L) != 0) {
        this.loadingBar.setVisibility(listModelProgressVisibleGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        this.itemList.setVisibility(listModelListVisibleGet);
    }
  }
}
