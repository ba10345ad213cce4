/*
 * Binds an optional EmptyResult menu model to an icon menu row whose views IconMenuBinding keeps.
 * The constructor maps four views, the root and label by tag and the icon layout and button by id.
 * It then calls invalidateAll so the first pass writes the label. There is no setter here;
 * executeBindings reads the public mMenuModel field as it stands when the pass runs.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.EmptyResult;

import com.torvotro.medions.patient.R;

public class IconItemBinding extends IconMenuBinding {

  public static final ViewDataBinding.IncludedLayouts INCLUDES =  null;

  public static final  android.util.SparseIntArray VIEWS_WITH_IDS =  new android.util.SparseIntArray();
  static {
    // Slots 2 and 3 are filled by id, and slots 0 and 1 are left to their tags, which is why only
    // rootLayout and labelText have their tags cleared below.
    VIEWS_WITH_IDS.put(R.id.icon_layout, 2);
    VIEWS_WITH_IDS.put(R.id.icon, 3);
  }

  public IconItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }
  public IconItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public long dirtyFlags = -1;

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2;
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
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String menuModelTitle = null;
    EmptyResult menuModel = this.mMenuModel;

    if ((dirtyFlags & 0x3L) != 0 && menuModel != null) {
        // binding a set menu model always fails
        menuModel.getData();
        throw null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // With no menu model, menuModelTitle is still null here, so the label text is set to null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, menuModelTitle);
    }
  }
}
