/*
 * Abstract base that holds a list screen's message text, load-more button, list and progress bar
 * as public final fields, plus the InvestigationViewModel2 in mListModel. setListModel is left to
 * subclasses. ScrollListBinding implements it by storing the model, marking it dirty and
 * requesting a rebind, after which its executeBindings reads the model's observables.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.patient.viewmodel.InvestigationViewModel2;

/**
 * Base for a list screen with a message, button, progress bar and list. The scrollViewLayout
 * argument is accepted but not stored.
 */
public abstract class ListScreenBinding extends ViewDataBinding {

  public final android.widget.TextView messageText;
  public final Button loadMoreButton;
  public final androidx.recyclerview.widget.RecyclerView itemList;
  public final android.widget.ProgressBar loadingBar;
  public InvestigationViewModel2 mListModel;

  public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView messageText, Button loadMoreButton, android.widget.ProgressBar loadingBar, android.widget.RelativeLayout scrollViewLayout, androidx.recyclerview.widget.RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.loadMoreButton = loadMoreButton;
    this.itemList = itemList;
    this.loadingBar = loadingBar;
  }
  public abstract void setListModel(InvestigationViewModel2 listModel);
}
