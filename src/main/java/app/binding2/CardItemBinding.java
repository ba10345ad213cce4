/*
 * Binds one ImageResponse to a card. The constructor maps the card and its image view, then calls
 * invalidateAll to schedule a first pass. setItem stores the item, sets dirty bit 0x1 and requests
 * a rebind. executeBindings takes and clears the bits under the instance's lock. When 0x1 or 0x2
 * was set, it passes the item's image string to BindingAdapters.loadImage.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.investigation.adapter.BindingAdapters;
import app.model.ImageResponse;

public class CardItemBinding extends HealthOfferItemBinding {

  public static final ViewDataBinding.IncludedLayouts INCLUDES =  null;

  public static final  android.util.SparseIntArray VIEWS_WITH_IDS =  null;
  public final androidx.cardview.widget.CardView cardView;

  public CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // VIEWS_WITH_IDS is null, so both views are found by tag: slot 0 holds the card and slot 1 the
    // image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
  }
  public CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.imageView.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public long dirtyFlags = -1;

  public void invalidateAll() {
    synchronized(this) {
        // 2 is the full-refresh bit. Mask 0x3 in executeBindings() covers it together with
        // setItem's 0x1.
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
  public void setItem(ImageResponse Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: the constructor passes zero local fields, so nothing observable is registered
    // and only setItem or invalidateAll dirty this binding.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The item is read after the flags are cleared, so a setItem arriving during the pass sets 0x1
    // again and the next pass picks up the new item.
    app.model.ImageResponse item = this.item;
    java.lang.String itemImage = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
            itemImage = item.getImage();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapters.loadImage(this.imageView, itemImage);
    }
  }
}
