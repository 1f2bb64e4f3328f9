package com.pelveno.reader.editor.fill.sign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What a device has and Robolectric must be told: a storage volume, and which package the app's
 * uid runs (Environment.isExternalStorageManager reads both).
 */
public final class HostDevice {
    private HostDevice() {
    }

    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        return app;
    }
}
