// Stand-in for com.facebook.FacebookSdk of facebook-core. The real SDK is initialized by its
// FacebookInitProvider, a manifest ContentProvider; Robolectric does not create manifest providers,
// so the real getApplicationContext() would throw "The SDK has not been initialized".
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

/** The Facebook SDK's hold on the application: here the application this process runs. */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
