/*
 * Abstract base for a screen with a header, icons and three sections above a RecyclerView. The
 * constructor passes the binding component, root and local field count to ViewDataBinding and
 * exposes recyclerList as its one public field.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBinding extends ViewDataBinding {

  public final androidx.recyclerview.widget.RecyclerView recyclerList;

  public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView appIcon, android.widget.RelativeLayout appIconLayout, androidx.recyclerview.widget.RecyclerView recyclerList, android.widget.ImageButton emergencyButton, android.widget.LinearLayout firstSection, android.widget.RelativeLayout headerLayout, android.widget.LinearLayout secondSection, android.widget.ImageButton settingsButton, android.widget.LinearLayout thirdSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }
}
