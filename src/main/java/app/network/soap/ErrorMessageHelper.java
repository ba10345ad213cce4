/*
 * Turns a throwable into a message for the user by checking its type in a fixed order, returning a
 * generic message for anything unmatched, including null.
 */
package app.network.soap;

import android.util.MalformedJsonException;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class ErrorMessageHelper {

    public static String getErrorMessage(Throwable error) {
        // Order matters: SocketTimeoutException and android.util.MalformedJsonException both
        // extend IOException, so they must be tested before the IOException branch or they would
        // get its message.
        if (error instanceof SocketTimeoutException)
            return "Poor internet connection";
        else if (error instanceof MalformedJsonException)
            return "Oops! We hit an error. Try again later.";
        else if (error instanceof IOException)
            return "Oh! You are not connected to a wifi or cellular data network.";
        else if (error instanceof JsonSyntaxException)
            return "Json format incorrect";

        return "Something went wrong!";
    }

}
