/*
 * Registers a patient in two steps: local validation through PatientRegistration.validate, then
 * the "Registration" SOAP call with the details' values. Each outcome, local or remote, is
 * reported once through StatusListener as a flag and a message.
 */
package app.patient.viewmodel;

import app.investigation.callback.StatusListener;
import app.model.PatientRegistration;
import app.model.ResultResponse;
import app.network.soap.ApiResult;
import app.network.soap.SoapRequest;

import java.util.HashMap;

public class RegistrationViewModel {
    /**
     * Holds the last validation result; the server reply does not update it.
     */
    public ApiResult status = new ApiResult(false, "");

    public void register(PatientRegistration details, final StatusListener listener) {
        status = details.validate();
        if (status.isSuccess()) {
            // Only valid details reach the network; invalid ones are answered at once with the
            // validation message.
            submitRegistration(details, listener);
        } else
            listener.onResult(false, status.getMessage());
    }

    public final void submitRegistration(PatientRegistration details, final StatusListener listener) {
        new SoapRequest<ResultResponse>("Registration", details.getValues()).executeSingle(new SoapRequest.SingleCallback<ResultResponse>() {
            @Override
            public void onSuccess(HashMap<String, Object> meta, ResultResponse data) {
                listener.onResult(data.getStatus(), data.getMessage());
            }

            @Override
            public void onError(String error) {
                listener.onResult(false, error);
            }
        });
    }
}
