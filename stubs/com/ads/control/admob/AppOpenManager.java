// Stand-in for com.ads.control.admob.AppOpenManager of the ads wrapper library (not served).
package com.ads.control.admob;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

/**
 * App-open ads on resume. The stand-in keeps the settings the app makes; no app-open ad ever
 * loads, so none is shown.
 */
public class AppOpenManager {
    private static AppOpenManager instance;

    private final Set<Class<?>> disabledAppOpenList = new HashSet<>();
    private boolean isAppResumeEnabled = true;
    private String appResumeAdId;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void init(Application application, String appOpenAdId) {
        this.appResumeAdId = appOpenAdId;
    }

    public void setAppResumeAdId(String appResumeAdId) {
        this.appResumeAdId = appResumeAdId;
    }

    public void enableAppResume() {
        isAppResumeEnabled = true;
    }

    public void disableAppResume() {
        isAppResumeEnabled = false;
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
        disabledAppOpenList.remove(activityClass);
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
        disabledAppOpenList.add(activityClass);
    }
}
