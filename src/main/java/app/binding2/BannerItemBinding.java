/*
 * Holds the image view of one banner and the ImageInfo it shows. A subclass sets the image after
 * setBanner stores the model.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;


import app.model.ImageInfo;

/**
 * Base for one dashboard banner.
 */
public abstract class BannerItemBinding extends SimpleBinding {
    public final ImageView bannerImage;
    public ImageInfo banner;

    public BannerItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView bannerImage) {
        super(bindingComponent, root, localFieldCount);
        this.bannerImage = bannerImage;
    }

    public abstract void setBanner(ImageInfo banner);
}
