/*
 * One shared instance writes each recovered error to the log at error level under the tag
 * "DocumentReader", stack trace included.
 */
package app.logging;

import android.util.Log;

/**
 * Writes errors that the app recovers from to the log.
 */
public final class ErrorLogger {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static ErrorLogger getInstance() {
        return INSTANCE;
    }

    public void log(Throwable error) {
        Log.e("DocumentReader", "error", error);
    }
}
