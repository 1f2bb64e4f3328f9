package com.pelveno.reader.editor.fill.sign.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Adapters.AllPDFAdapter;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Test helper: files in the device's storage, MainActivity started as the app starts it, and the
 * rows of the Home lists. AsyncTasks run as soon as they are started, so a scan has finished when
 * the main looper is idle.
 */
final class MainScreen {
    private MainScreen() {
    }

    /** A file in the device's storage; a .pdf gets the bundled sample PDF's bytes. */
    static File put(String relativePath) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (relativePath.endsWith(".pdf")) {
                try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("example_FillAndSign.pdf")) {
                    in.transferTo(out);
                }
            } else {
                out.write(relativePath.getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    static MainActivity start() {
        Application app = HostDevice.prepare();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Screens are drawn frame by frame, as on a device: scrolls and view animations run.
        ShadowView.setUseRealDrawTraversals(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        settle();
        return activity;
    }

    /** Back to Robolectric's default drawing for the tests that run next. */
    static void finish() {
        ShadowView.setUseRealDrawTraversals(false);
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a Home tab and waits for its page to slide in. */
    static void tab(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        settle();
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    static List<String> names(AllPDFAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (PdfEntityModel item : adapter.listItems) {
            names.add(item.getName());
        }
        return names;
    }

    /** The first view under root (itself included) that passes the test, or null. */
    static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list on screen that shows the given adapter's rows. */
    static RecyclerView listOf(MainActivity activity, AllPDFAdapter adapter) {
        return (RecyclerView) find(activity.getWindow().getDecorView(),
                view -> view instanceof RecyclerView && ((RecyclerView) view).getAdapter() == adapter);
    }

    /** The laid-out row of the named item in a list. */
    static View row(RecyclerView list, String name) {
        int position = names((AllPDFAdapter) list.getAdapter()).indexOf(name);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
