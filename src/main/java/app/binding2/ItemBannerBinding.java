package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ImageInfo;

/**
 * Shows a banner's drawable.
 */
public class ItemBannerBinding extends BannerItemBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    @NonNull
    public final CardView cardView;
    /**
     * Bit 1 marks a new banner and bit 2 marks invalidateAll. Mask 3 covers both.
     */
    public long dirtyFlags = -1L;

    public ItemBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    public ItemBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.bannerImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setBanner(@Nullable ImageInfo banner) {
        this.banner = banner;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageInfo banner = this.banner;
        int bannerImagePath = 0;
        if ((dirtyFlags & 3) != 0 && banner != null) {
            bannerImagePath = banner.getImagePath();
        }
        if ((dirtyFlags & 3) != 0) {
            // 0 is no resource, which clears the image.
            this.bannerImage.setImageResource(bannerImagePath);
        }
    }
}
