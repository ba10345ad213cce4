/*
 * Carries the outcome of one SOAP call from the background step to the main thread: a success flag
 * with either the raw response text or an error message.
 */
package app.network.soap;

public class ApiResult {
    public boolean success;
    public String message;

    public ApiResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
