/*
 * Binds a HealthTip to a row with a title, subtitle and icon. setItemModel stores the tip, raises
 * dirty bit 0x1 and requests a rebind; invalidateAll does the same with bit 0x2, and the
 * constructor calls it so a new row binds once. executeBindings takes and clears the bits under
 * the lock and, when either bit is set, reads the three strings from the tip. It writes them to
 * the two TextViews and, through BindingAdapters.loadImage, to the icon.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.investigation.adapter.BindingAdapters;
import app.model.HealthTip;

public class ItemRowBinding extends ItemHeaderBinding {

  public static final ViewDataBinding.IncludedLayouts INCLUDES =  null;

  public static final  android.util.SparseIntArray VIEWS_WITH_IDS =  null;

  public ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // All four views are located by tag: the root in slot 0, the icon in 1, the subtitle in 2 and
    // the title in 3, matching the casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }
  public ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.titleText.setTag(null);
    this.iconView.setTag(null);
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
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
  public void setItemModel(HealthTip ItemModel) {
    this.mItemModel = ItemModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because with zero local fields no observable is ever registered.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String itemModelTitle = null;
    java.lang.String itemModelSubtitle = null;
    java.lang.String itemModelIcon = null;
    HealthTip itemModel = this.mItemModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null tip leaves all three strings null, so clearing the model also clears both texts
        // and passes null to loadImage.
        if (itemModel != null) {
            itemModelTitle = itemModel.getTitle();
            itemModelSubtitle = itemModel.getSubtitle();
            itemModelIcon = itemModel.getIcon();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemModelTitle);
        BindingAdapters.loadImage(this.iconView, itemModelIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemModelSubtitle);
    }
  }
}
