/*
 * Walks the app's screens from its launcher intent, up to 12 activities. After HostDevice.prepare
 * resets the device state, each pass builds the intent's activity, lets the main looper run for
 * six seconds, prints and saves a PNG of the screen, then takes the next started activity. If none
 * has started, it makes up to six taps, using a named view on a showing dialog or on the screen,
 * or else a list row. It stops tapping once an activity starts or nothing is left to tap.
 */
package com.pelveno.reader.editor.fill.sign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (not a test: Surefire's patterns skip it). It starts the app from its launcher
 * intent, follows each screen the app opens, leaves a screen the way its user would where it waits
 * for a choice, saves a PNG of every screen under target/screens and prints their names.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    /** What a user taps, in order, on a screen that waits for a choice. */
    private static final String[] USER_TAPS = {"btnClose", "ic_close", "tv_next"};

    @Test
    public void start() throws Exception {
        Application app = HostDevice.prepare();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The folder is relative to the working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        int n = 0;
        // The 12-screen cap ends the walk even if screens keep starting one another.
        while (intent != null && n < 12) {
            // asSubclass throws ClassCastException if the started component's class is not an
            // Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            System.out.println("Screen " + (++n) + ": " + cls.getSimpleName());
            save(activity, new File(dir, n + "-" + cls.getSimpleName() + ".png"));
            intent = shadowOf(app).getNextStartedActivity();
            for (int tap = 0; intent == null && tap < 6; tap++) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A showing dialog is searched first because it sits above the screen; otherwise
                // the activity's own views are searched.
                View view = findTap(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), activity);
                ListView list = view == null ? findList(activity.getWindow().getDecorView()) : null;
                if (view != null) {
                    view.performClick();
                } else if (list != null) {
                    // A list to choose from (the language screen): the user picks English.
                    list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
                } else {
                    // With nothing to tap, intent stays null, so this screen's taps end and the
                    // outer loop stops.
                    break;
                }
                settle();
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static View findTap(View root, Activity activity) {
        for (String name : USER_TAPS) {
            // getIdentifier returns 0 for a name the app lacks, and such names are skipped. Names
            // are tried in USER_TAPS order, and only a view that is shown counts.
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /**
     * Searches depth-first and returns the first ListView found in child order.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    private static void settle() {
        // idleFor moves the looper's clock forward six seconds, so messages delayed by up to that
        // long also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 360dp by 640dp at xxhdpi (3x) is 1080 by 1920 px, so measuring and laying out exactly at
        // that size fills the bitmap with the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
