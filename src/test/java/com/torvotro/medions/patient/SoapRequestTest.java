/*
 * Checks that SoapRequest ends three kinds of failure in its error callback: a SOAP fault for an
 * unknown operation, a Login answer read as a list, and a refused connection once the service is
 * stopped. Both callbacks append to the one errors list, and a success is recorded as an
 * "answered" entry so it fails the assert, so each step reads the next index. The steps must run
 * in this order.
 */
package com.torvotro.medions.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.StatusResponse;
import app.model.TestItem;
import app.network.soap.SoapRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class SoapRequestTest extends AppTestBase {

    private final List<String> errors = new ArrayList<>();

    private void callSingle(String operation, HashMap<String, Object> params) {
        new SoapRequest<StatusResponse>(operation, params).executeSingle(new SoapRequest.SingleCallback<StatusResponse>() {
            @Override
            public void onSuccess(HashMap<String, Object> properties, StatusResponse result) {
                errors.add("answered " + result.getMessage());
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        });
        // await blocks until either callback has added an entry beyond this count.
        int before = errors.size();
        await(() -> errors.size() > before);
    }

    @Test
    public void faultsAnswersOfAnotherShapeAndAnUnreachableServiceEndAsErrors() {
        callSingle("NoSuchOperation", new HashMap<>());
        assertEquals("Unknown operation: NoSuchOperation", errors.get(0));

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobileno", PATIENT_MOBILE);
        // Reading the Login answer as a list is expected to fail as "Json format incorrect" rather
        // than reach onSuccess.
        new SoapRequest<TestItem>("Login", params).executeList(new SoapRequest.ListCallback<TestItem>() {
            @Override
            public void onSuccess(HashMap<String, Object> properties, List<TestItem> result) {
                errors.add("answered a list");
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        });
        await(() -> errors.size() > 1);
        assertEquals("Json format incorrect", errors.get(1));

        // With the shared service stopped, the next call should fail at connect time.
        service.stop();
        callSingle("Login", params);
        // The actual entry is the assert message, so a different failure text is shown when this
        // fails.
        assertTrue(errors.get(2), errors.get(2).contains("Connection refused"));
    }
}
