/*
 * Robolectric tests of MainActivity's storage and notification permission flow. allFilesAccess
 * sets the all-files app-op before start or before a result is delivered, so the activity sees
 * access refused or allowed; the tests then answer the launch PermissionDialog, follow the
 * settings Intent started for a result, and hand back a result code with receiveResult. While
 * access is refused, layout_no_per stays visible and its allow button asks again; once granted it
 * is hidden and the notification dialog follows.
 */
package com.pelveno.reader.editor.fill.sign.main;

import static com.pelveno.reader.editor.fill.sign.main.MainScreen.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Dialog.PermissionDialog;
import com.pelveno.reader.editor.fill.sign.Dialog.PermissionNotiDialog;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Asking for storage access (all-files access) and for notifications on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    @After
    public void tearDown() {
        MainScreen.finish();
    }

    /**
     * Stores the MANAGE_EXTERNAL_STORAGE op mode for this app's uid and package, with MODE_ERRORED
     * as refused; the activity sees the mode on launch or when it handles a later result.
     */
    static void allFilesAccess(boolean allowed) {
        Application app = HostDevice.prepare();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void refusedStorageAccessLeavesAllowButtonThatAsksAgain() {
        allFilesAccess(false);
        MainActivity activity = MainScreen.start();
        // tv_cancel closes the launch dialog without opening the settings.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_per).getVisibility());
        click(activity.findViewById(R.id.buttonAdd));
        // Without storage access the create button only shows the permission error toast.
        assertEquals(activity.getString(R.string.permission_android_err), ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.btn_allow_per));
        // The allow button starts the all-files settings screen for a result, so the refusal can
        // be reported back below.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Back from the settings without allowing it.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Lets work posted while handling the result run before the layout is checked.
        MainScreen.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_per).getVisibility());
    }

    /** Below Android 11 the app asks for the read and write storage permissions instead. */
    @Test
    public void belowAndroid11AllowAsksForReadAndWrite() {
        allFilesAccess(false);
        MainActivity activity = MainScreen.start();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to Q, below Android 11, so the activity takes the runtime-permission
        // path; it is a static field, so finally puts the real value back for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            click(activity.findViewById(R.id.btn_allow_per));
            assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
            // The same request code is sent back with both the denial and the grant.
            int code = shadowOf(activity).getLastRequestedPermission().requestCode;
            // Shadow permission state and the result array are set to agree, first denied here,
            // then granted.
            shadowOf(activity.getApplication()).denyPermissions(storage);
            activity.onRequestPermissionsResult(code, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            // A denial keeps the no-permission layout and shows the error toast.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_per).getVisibility());
            assertEquals(activity.getString(R.string.permission_android_err), ShadowToast.getTextOfLatestToast());

            shadowOf(activity.getApplication()).grantPermissions(storage);
            activity.onRequestPermissionsResult(code, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // A grant on the same request hides the layout.
            assertEquals(View.GONE, activity.findViewById(R.id.layout_no_per).getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void missingStorageAccessIsAskedForThenNotifications() {
        allFilesAccess(false);
        MainActivity activity = MainScreen.start();

        // Right after launch with access refused, both the layout and the PermissionDialog are up.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_per).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.tv_ok));
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The settings Intent names this app with a package: data URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // The user allows it in the settings and comes back.
        allFilesAccess(true);
        // RESULT_OK arrives after the op was switched to allowed, as when the user comes back from
        // the settings.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        MainScreen.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_per).getVisibility());
        Dialog notifications = ShadowDialog.getLatestDialog();
        // Once storage access is granted, the next dialog is the notification one.
        assertTrue(notifications instanceof PermissionNotiDialog && notifications.isShowing());
        click(notifications.findViewById(R.id.rl_ok));
        // rl_ok requests POST_NOTIFICATIONS as the one permission.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
