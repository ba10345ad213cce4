/*
 * Stand-in for the ksoap2 SOAP client library, which is not served: an HTTP answer
 * whose status is neither 200 nor a 500 carrying a SOAP Fault.
 */
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {

    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public HttpResponseException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
