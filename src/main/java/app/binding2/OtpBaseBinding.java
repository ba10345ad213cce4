/*
 * Holds the OTP screen's views and its OtpViewModel; OtpVerificationBinding supplies the views and
 * implements setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.patient.viewmodel.OtpViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class OtpBaseBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; OtpVerificationBinding reads it at the start of each
     * executeBindings.
     */
    public OtpViewModel mViewModel;

    public final TextView title;

    public final TextInputEditText otpInput;

    public final Button resendButton;

    public final TextView timerText;

    /**
     * OtpVerificationBinding passes slots 1, 2, 4, 3 and 5 in this order, so resendButton comes
     * from slot 4 and resendOtpLayout from slot 3.
     */
    public OtpBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView title, TextInputEditText otpInput, Button resendButton,
        LinearLayout resendOtpLayout, TextView timerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.otpInput = otpInput;
        this.resendButton = resendButton;
        this.timerText = timerText;
    }

    public abstract void setViewModel(OtpViewModel viewModel);

}
