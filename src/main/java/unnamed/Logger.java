/*
 * Every method funnels into logWithLevel, which checks the single TAG gate and then prints under
 * the caller's own tag.
 */
package unnamed;

import android.util.Log;

/**
 * Logs through android.util.Log, only when the log settings ask for it (Log.isLoggable of TAG at DEBUG).
 */
public final class Logger {
    public static final String TAG = "unnamed";

    private Logger() {}

    /**
     * ProtobufRequestImpl checks this before building a costly message.
     */
    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    /**
     * Writes at INFO, but only when DEBUG is loggable for TAG.
     */
    public static void log(String tag, String msg) {
        logWithLevel(tag, msg, Log.INFO);
    }

    public static void logWithLevel(String tag, String msg, int priority) {
        if (isEnabled()) {
            Log.println(priority, tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        logWithLevel(tag, msg, Log.DEBUG);
    }
}
