/*
 * Abstract base that keeps a title and a subtitle TextView as public final fields and a public
 * TestItem in cardModel, leaving setCardModel to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.TestItem;

public abstract class TwoTextBinding extends ViewDataBinding {

  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public TestItem cardModel;

  public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView titleText, android.widget.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  public abstract void setCardModel(TestItem cardModel);
}
