package com.pelveno.reader.editor.fill.sign.Util;

import android.content.Context;
import android.util.Log;

/**
 * Debug logging gated by the "LoggingEnabled" app setting. The setting is read once and then
 * cached for the life of the process.
 */
public class FASLogger {
    private static final String LOGGING_ENABLED = "LoggingEnabled";
    private static final String TRUE = "true";

    private static boolean loggingEnabled;
    private static boolean loggingEnabledComputed; // Whether loggingEnabled has already been computed

    /**
     * Logs message if logging is enabled
     *
     * @param context Application context needed to get the logging from app settings asset
     * @param tag     tag for the logging
     * @param message message to be logged.
     */
    public static void log(Context context, String tag, String message) {
        if (isLoggingEnabled(context)) {
            Log.d("FAS", tag + " : " + message);
        }
    }

    /**
     * Loads the variable with status of logging enabled.
     *
     * @param context Context - for accessing the Asset
     * @return boolean true if logging is enabled, false otherwise.
     */
    private static boolean isLoggingEnabled(Context context) {
        //check if already computed, return
        if (loggingEnabledComputed == true)
            return loggingEnabled;

        // Only a case-insensitive "true" enables logging. A missing or any other value leaves it
        // off.
        if (TRUE.equalsIgnoreCase(FASAppSettings.getAppSettingsValue(context, LOGGING_ENABLED))) {
            loggingEnabled = true;
        }

        loggingEnabledComputed = true;
        return loggingEnabled;
    }
}
