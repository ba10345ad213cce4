package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.model.ImageResponse;

/**
 * Base for one health offer card: its image and the offer it shows.
 */
public abstract class HealthOfferItemBinding extends ViewDataBinding {

    public final ImageView imageView;
    public ImageResponse item;

    public HealthOfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setItem(ImageResponse item);
}
