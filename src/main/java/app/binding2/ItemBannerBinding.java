/*
 * Shows one banner's drawable. The card and image come from a two-entry bindings array, and
 * setBanner stores the model and invalidates. bindViews passes the banner's image path to
 * setImageResource, so that value must be a drawable resource id rather than a file path or URL.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ImageInfo;

/**
 * Shows a banner's drawable: the card at slot 0, the image at 1.
 */
public class ItemBannerBinding extends BannerItemBinding {

    /**
     * The card is kept here because BannerItemBinding holds only the image.
     */
    public final CardView cardView;

    public ItemBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    public ItemBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so only setBanner or invalidateAll brings a new image.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.bannerImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setBanner(ImageInfo banner) {
        this.banner = banner;
        invalidateAll();
    }

    @Override
    public void bindViews() {
        // 0 is no resource, which clears the image.
        this.bannerImage.setImageResource(banner != null ? banner.getImagePath() : 0);
    }
}
