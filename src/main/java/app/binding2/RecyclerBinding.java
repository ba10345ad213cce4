package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Nine views are passed, but only recyclerList is stored. No model variable is declared.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

  public final androidx.recyclerview.widget.RecyclerView recyclerList;

  public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView closeMenu, android.widget.RelativeLayout header, androidx.recyclerview.widget.RecyclerView recyclerList, android.widget.ImageButton userProfile, android.widget.LinearLayout bannerImage, android.widget.RelativeLayout mainLayout, android.widget.LinearLayout iconBar, android.widget.ImageButton homeButton, android.widget.LinearLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }
}
