/*
 * Abstract base for a row showing a HealthTip. It keeps the title, subtitle, icon and root views
 * as public final fields and the current tip in mItemModel. setItemModel is left to subclasses
 * such as ItemRowBinding, which binds those views from the tip.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.HealthTip;

public abstract class ItemHeaderBinding extends ViewDataBinding {

  public final android.widget.TextView titleText;
  public final android.widget.ImageView iconView;
  public final android.widget.RelativeLayout rootLayout;
  public final android.widget.TextView subtitleText;
  public HealthTip mItemModel;

  public ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView titleText, android.widget.ImageView iconView, android.widget.RelativeLayout rootLayout, android.widget.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
  }
  public abstract void setItemModel(HealthTip itemModel);
}
