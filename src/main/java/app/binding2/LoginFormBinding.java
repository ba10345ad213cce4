/*
 * Abstract base for a mobile login form. The constructor passes the binding component, root and
 * local field count to ViewDataBinding and keeps the submit button, mobile input, progress bar and
 * root layout as public final fields, with no model or setter.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class LoginFormBinding extends ViewDataBinding {

  public final Button submitButton;
  public final com.google.android.material.textfield.TextInputEditText mobileInput;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.RelativeLayout rootLayout;

  public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount
    , Button submitButton, com.google.android.material.textfield.TextInputEditText mobileInput, android.widget.ProgressBar progressBar, android.widget.RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.mobileInput = mobileInput;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }
}
