/*
 * Stores and reads named boolean, long and string settings in the private "remote_fill"
 * SharedPreferences file. The public String fields are key names that callers pass to these
 * getters and setters. Writes go through apply(), and each getter returns a fixed default when the
 * key has never been written.
 */
package com.pelveno.reader.editor.fill.sign.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefRemote {
    /**
     * The stored key is the string value, not the field name: update_app writes "optional_update",
     * and remote_Intersitial_splash writes "Intersitial_splash". Prefs holding a different key
     * string are not found.
     */
    public static String ui_onboard = "ui_onboard";
    public static String native_onboard = "native_onboard";
    public static String screen_sub_1 = "screen_sub_1";
    public static String enable_ump = "enable_ump";
    public static String remote_intersitial_file = "remote_intersitial_file";
    public static String remote_Intersitial_splash = "Intersitial_splash";
    public static String remote_native_language2 = "remote_native_language2";
    public static String remote_native_language = "remote_native_language";
    public static String remote_native_onboarding = "native_onboarding";
    public static String remote_native_save = "remote_native_save";
    public static String remote_open_splash = "open_splash";
    public static String ui_sub_new = "ui_sub_new";
    public static String remote_appopen_resume = "remote_appopen_resume";
    public static String remote_native_onboarding_2 = "remote_native_onboarding_2";
    public static String remote_flow_access_file_permission_otherapp = "remote_flow_access_file_permission_otherapp";
    public static String remote_native_onboarding_3 = "remote_native_onboarding_3";
    public static String step_show_intersitial_file = "step_show_intersitial_file";
    public static String update_app = "optional_update";
    public static String banner_edit_2_loading = "banner_edit_2_loading";
    public static String banner_main_2_loading = "banner_main_2_loading";
    public static String banner_reader_2_loading = "banner_reader_2_loading";
    public static String splash_ad_loading = "splash_ad_loading";
    public static String inter_3_save_loading = "inter_3_save_loading";
    public static String inter_3_file_loading = "inter_3_file_loading";
    public static String native_ads_loading = "native_ads_loading";
    public static String inter_save_LFO = "inter_save_LFO";
    public static String remote_inter_other_app = "remote_inter_other_app";
    public static String remote_intersitial_save = "remote_inter_save";
    public static String style_screen  = "style_screen";
    public static String flow_access_file_permission = "flow_access_file_permission";
    public static String time_show_exit_sub = "time_show_exit_sub";
    public static String banner_splash = "banner_splash";
    public static String remote_interstitial_splash = "remote_interstitial_splash";
    public static String remote_banner_main = "remote_banner_main";
    public static String remote_banner_edit_convert = "remote_banner_edit_convert";
    public static String remote_banner_reader = "remote_banner_reader";
    public static String remote_Inter_convert_save = "remote_Inter_convert_save";
    public static String remote_sub_after_splash = "remote_sub_after_splash";
    public static String sub_after_splash = "sub_after_splash";

    /**
     * Missing keys read as true except the literal "style_screen", which reads as false. A null
     * name_config throws NullPointerException at the equals call.
     */
    public static boolean get_config(Context context, String name_config) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        if (name_config.equals("style_screen")) {
            return sharedPreferences.getBoolean(name_config, false);
        }
        return sharedPreferences.getBoolean(name_config, true);

    }

    /**
     * Defaults to true for every key, "style_screen" included. So an unset "style_screen" returns
     * true here but false from get_config.
     */
    public static boolean get_config_boolean(Context context, String name_config) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(name_config, true);

    }

    public static void set_config(Context context, String name_config, boolean config) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(name_config, config);
        editor.apply();
    }

    /**
     * The Long is unboxed by putLong, so a null value throws NullPointerException. A key stored as
     * a long makes a later getBoolean on the same key throw ClassCastException.
     */
    public static void set_config(Context context, String name_config, Long config) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(name_config, config);
        editor.apply();
    }

    /**
     * Returns 0 when the key has never been set, so an unset key cannot be told apart from a
     * stored zero.
     */
    public static Long get_config_Long(Context context, String name_config) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(name_config, 0);

    }

    /**
     * Returns an empty string when the key has never been written.
     */
    public static String get_config_string(Context context, String name_config) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        return sharedPreferences.getString(name_config, "");

    }

    public static void set_config_string(Context context, String name_config, String config) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(name_config, config);
        editor.apply();
    }

    /**
     * Stores the date string unchanged under "date_start_sub" in the same file as the settings,
     * with no parsing or format check.
     */
    public static void saveDateStartSub(Context context, String date) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("date_start_sub", date);
        editor.apply();
    }

    /**
     * Returns exactly what saveDateStartSub last stored, or an empty string if it was never
     * called.
     */
    public static String getDateStartSub(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        return sharedPreferences.getString("date_start_sub", "");
    }



}
