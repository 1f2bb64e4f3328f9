/*
 * Handles an install broadcast carrying a referrer string, parses its key=value pairs and keeps
 * the five expected campaign keys in a private preferences file. retrieveReferralParams hands them
 * back once, then clears the file. For "utm_source=a&utm_medium=b", utm_source=a and utm_medium=b
 * are stored. Unknown keys are dropped by storeReferralParams.
 */
package com.pelveno.reader.editor.fill.sign.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class FASInstallReceiver extends BroadcastReceiver {

    private static final String PREFS_FILE_NAME = "FillAndSignReferralParamsFile";
    /**
     * Only these keys are written or read. Index 0 is the marker that must appear in the referrer
     * for parsing to happen.
     */
    public static final String[] EXPECTED_PARAMETERS = new String[] {"utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign"}; // All keys expected from referrer
    private static String TAG = "INSTALL_RECEIVER";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            FASLogger.log(context, TAG, "Received install event");
            HashMap<String, String> referrerParams = new HashMap<>();
            String referrer = intent.getStringExtra("referrer");
            FASLogger.log(context, TAG, "Referrer is:" + referrer);

            if (null != referrer) {
                // If the marker is absent, no pairs are parsed and only the placeholder below is
                // stored.
                if (referrer.contains(EXPECTED_PARAMETERS[0])) {
                    String[] referrerParts = referrer.split("&");
                    if (referrerParts.length > 0) {
                        for (String keyVal : referrerParts) {
                            // split drops trailing empty strings, so "utm_term=" gives one element
                            // and is skipped; "utm_term=x=y" keeps only "x". A repeated key keeps
                            // its last value.
                            String[] keyValArray = keyVal.split("=");
                            if (keyValArray.length > 1) {
                                referrerParams.put(keyValArray[0], keyValArray[1]);
                            }
                        }
                    }
                }

                // We found, none, so add an empty one
                if (referrerParams.size() == 0) {
                    referrerParams.put(EXPECTED_PARAMETERS[0], "");
                }

                storeReferralParams(context, referrerParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites only the keys present in params; keys stored from an earlier call remain in the
     * file.
     */
    public static void storeReferralParams(Context context, Map<String, String> params) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : EXPECTED_PARAMETERS) {
            String value = params.get(key);
            if (null != value) {
                editor.putString(key, value);
            }
        }
        editor.commit();
    }

    public static HashMap<String, String> retrieveReferralParams(Context context) {
        HashMap<String, String> referrerParams = new HashMap<>();
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
            for (String key : EXPECTED_PARAMETERS) {
                String value = prefs.getString(key, null);
                if (null != value) {
                    referrerParams.put(key, value);
                }
            }
            // Clear them, so they are only returned the very first time
            if (referrerParams.size() > 0) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return referrerParams;
    }

}
