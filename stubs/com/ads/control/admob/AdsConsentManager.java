// Stand-in for com.ads.control.admob.AdsConsentManager of the ads wrapper library (not served).
package com.ads.control.admob;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Ad consent (Google UMP). The answer comes from the IAB TCF consent string that a consent form
 * stores in the default shared preferences: with none stored (no form was needed), ads are
 * allowed; otherwise only when purpose 1 was consented. This build has no consent service, so
 * requestUMP reports the stored answer at once.
 */
public class AdsConsentManager {
    private final Activity activity;

    public interface UMPResultListener {
        void onCheckUMPSuccess(boolean consentResult);
    }

    public AdsConsentManager(Activity activity) {
        this.activity = activity;
    }

    public static boolean getConsentResult(Context context) {
        String purposeConsents = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("IABTCF_PurposeConsents", "");
        if (purposeConsents.isEmpty()) {
            return true;
        }
        return purposeConsents.charAt(0) == '1';
    }

    public void requestUMP(UMPResultListener listener) {
        listener.onCheckUMPSuccess(getConsentResult(activity));
    }
}
