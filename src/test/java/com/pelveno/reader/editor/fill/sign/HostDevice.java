package com.pelveno.reader.editor.fill.sign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;

import com.ads.control.billing.AppPurchase;
import com.pelveno.reader.editor.fill.sign.DataBase.MyDatabase;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/**
 * What a device has and Robolectric must be told: a mounted storage volume, and which package the
 * app's uid runs (Environment.isExternalStorageManager reads both). Robolectric also keeps one
 * class loader for a whole run, so the app's process-wide singletons are put back as a new process
 * has them.
 */
public final class HostDevice {
    private HostDevice() {
    }

    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        try {
            MyDatabase database = (MyDatabase) field(MyDatabase.class, "instance").get(null);
            if (database != null) database.close();
            field(MyDatabase.class, "instance").set(null, null);
            field(PdfRepository.class, "repository").set(null, null);
            field(DocStore.class, "sDocStore").set(null, null);
            field(SharePrefUtils.class, "mSharePref").set(null, null);
            field(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled").set(null, true);
            field(AppPurchase.class, "isPurchase").set(AppPurchase.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        app.deleteDatabase("pdf_database");
        AppPurchase.getInstance().getOwnerIdInApp().clear();
        SharePrefUtils.init(app);
        Constants.clearListData();
        Constants.isBackViewFile = false;
        return app;
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
