package com.pelveno.reader.editor.fill.sign.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's chosen language: a language code kept in preferences and applied to a Context's
 * resources, so views inflated from that Context afterwards use it.
 */
public class SystemUtil {
    private static final String PREF_NAME = "data";
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    /**
     * Applies the saved language to the given Context's resources and makes it the default
     * Locale. With nothing saved, the Context keeps the device language.
     */
    public static void setLocale(Context context) {
        String code = getPreLanguage(context);
        if (code.isEmpty()) {
            return;
        }
        // A code with a region, such as "pt-rBR", names the language and the region.
        String[] parts = code.split("-r");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Saves the chosen language code. It takes effect at the next setLocale.
     */
    public static void saveLocale(Context context, String code) {
        setPreLanguage(context, code);
    }

    public static void setPreLanguage(Context context, String code) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_LANGUAGE, code).apply();
    }

    /**
     * The saved language code, or "" when none was chosen.
     */
    public static String getPreLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_LANGUAGE, "");
    }
}
