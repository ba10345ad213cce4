/*
 * Abstract base for the icon menu layout. The constructor hands the binding component, root and
 * local field count to ViewDataBinding and keeps rootLayout and labelText as public fields.
 * mMenuModel is a plain public field with no setter here.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.EmptyResult;

public abstract class IconMenuBinding extends ViewDataBinding {

  public final android.widget.RelativeLayout rootLayout;
  public final android.widget.TextView labelText;
  public EmptyResult mMenuModel;

  public IconMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton iconButton, android.widget.LinearLayout iconLayout, android.widget.RelativeLayout rootLayout, android.widget.TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.labelText = labelText;
  }
}
