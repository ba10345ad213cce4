/*
 * Concrete binding for the mobile login layout; it locates views and binds no data. The
 * constructor maps four views, three by id and the root by tag, clears the root's tag and runs
 * invalidateAll. That sets flag 1 and requests a pass. executeBindings just clears the flag, after
 * which hasPendingBindings reports false until invalidateAll runs again.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torvotro.medions.patient.R;

public class MobileLoginBinding extends LoginFormBinding {

  public static final ViewDataBinding.IncludedLayouts INCLUDES =  null;

  public static final  android.util.SparseIntArray VIEWS_WITH_IDS =  new android.util.SparseIntArray();
  static {
    // Slots 1 to 3 are found by these ids and slot 0, the root RelativeLayout, by its tag, giving
    // the four slots passed to mapBindings.
    VIEWS_WITH_IDS.put(R.id.mobile, 1);
    VIEWS_WITH_IDS.put(R.id.btnLogin, 2);
    VIEWS_WITH_IDS.put(R.id.progressBar, 3);
  }

  public MobileLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }
  public MobileLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public long dirtyFlags = -1;

  public void invalidateAll() {
    synchronized(this) {
        // 1 is the only flag this binding uses, and executeBindings() clears it.
        dirtyFlags = 1;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the binding has zero local fields and never observes anything.
    return false;
  }

  @Override
  public void executeBindings() {
    // nothing is bound in this layout; only the pending flags are cleared
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
