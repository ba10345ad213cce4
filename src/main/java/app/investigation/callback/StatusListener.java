/*
 * Callback reporting whether an operation succeeded, with an error message.
 */
package app.investigation.callback;

public interface StatusListener {
    void onResult(boolean isSuccess, String errorMessage);
}
