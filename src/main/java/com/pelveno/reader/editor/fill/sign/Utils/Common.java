package com.pelveno.reader.editor.fill.sign.Utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote config access. initRemoteConfig fetches and activates; its listener gets true only when
 * new values were activated, and only then do the callers copy values into SharePrefRemote.
 * Otherwise the app keeps the values (or defaults) already stored there.
 */
public class Common {

    public static void initRemoteConfig(OnCompleteListener<Boolean> listener) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(listener);
    }

    public static boolean getRemoteConfigBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static String getRemoteConfigString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /**
     * For times given in seconds in the config, such as time_show_exit_sub: returns milliseconds,
     * as the delays that read them expect.
     */
    public static Long getRemoteConfigLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key) * 1000L;
    }

    /**
     * The value as it is in the config, for counts such as step_show_intersitial_file.
     */
    public static Long getRemoteConfigLongOriginal(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }
}
