package com.pelveno.reader.editor.fill.sign.Util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Loads the app feature data and makes it available to all other components on demand.
 */
public class FASAppSettings {

    /**
     * Bundled asset holding a flat JSON object that maps string keys to string values.
     */
    private static final String APP_SETTINGS_FILE = "appSettings.json";

    /**
     * Null until a load succeeds. After a failed load it stays null, so the next lookup reads the
     * asset again.
     */
    private static HashMap<String, String> sAppSettingsData; // Holds app settings params

    private FASAppSettings() {
        // Prevents instantiation
    }

    /**
     * Returns the value of given appSettingsKey from the AppSettings
     * @param context Application Context
     * @param appSettingsKey Not null
     * @return String
     */
    public static String getAppSettingsValue(Context context, String appSettingsKey) {
        // Loads lazily on the first call. A missing key or a failed load returns null.
        initializeAppSettingsData(context);
        if (null != sAppSettingsData && sAppSettingsData.containsKey(appSettingsKey)) {
            return sAppSettingsData.get(appSettingsKey);
        }
        return null;
    }

    /**
     * Initialises the settings data with data from static app settings json file
     */
    private static void initializeAppSettingsData(Context context) {
        if (null == sAppSettingsData) {
            Gson gson = new GsonBuilder().setVersion(1.0).create();

            // Read data from static app settings file line by line.
            StringBuilder builder = new StringBuilder("");
            String line;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets()
                        .open(APP_SETTINGS_FILE)))) {
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which the JSON parse tolerates because
                    // newlines between tokens are only whitespace.
                    builder.append(line);
                }

                // Parse json data to java map
                String jsonString = builder.toString();
                Type type = new TypeToken<HashMap<String, String>>(){}.getType();
                // Gson returns null for empty input, which leaves the cache unset.
                sAppSettingsData = gson.fromJson(jsonString, type);

            } catch (Exception e) {
                e.printStackTrace();
                sAppSettingsData = null;
            }
        }
    }
}
