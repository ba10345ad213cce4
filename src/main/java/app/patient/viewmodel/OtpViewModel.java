/*
 * Verifies a one-time password for the mobile number held in a bindable field, through the
 * "verifyotp" SOAP call. The outcome reaches the caller only through OtpCallback, which carries
 * the first returned patient record on success.
 */
package app.patient.viewmodel;

import androidx.databinding.ObservableField;

import app.model.PatientDetails;
import app.network.soap.SoapRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class OtpViewModel extends Observable {
    public ObservableField<String> mobileNumber = new ObservableField<>("");

    public OtpViewModel(String mobileNumber) {
        this.mobileNumber.set(mobileNumber);
    }

    public void verifyOtp(String otp, final OtpCallback callback) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("otp", otp);
        params.put("mobileno", this.mobileNumber.get());
        new SoapRequest<PatientDetails>("verifyotp", params).executeList(new SoapRequest.ListCallback<PatientDetails>() {
            @Override
            public void onSuccess(HashMap<String, Object> meta, List<PatientDetails> list) {
                // An empty reply counts as a wrong code; only the first record is used.
                if (!list.isEmpty()) {
                    callback.onResult(true, "", list.get(0));
                } else {
                    callback.onResult(false, "Invalid Otp", null);
                }
            }

            @Override
            public void onError(String error) {
                callback.onResult(false, error, null);
            }
        });
    }

    /**
     * details is null whenever status is false; msg then holds either the server error or "Invalid
     * Otp".
     */
    public interface OtpCallback {
        void onResult(boolean status, String msg, PatientDetails details);
    }
}
