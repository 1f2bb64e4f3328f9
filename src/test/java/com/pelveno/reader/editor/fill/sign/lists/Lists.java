package com.pelveno.reader.editor.fill.sign.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.DataBase.AppExecutors;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.Models.FileTimeModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the list tests share: a device with mounted storage and nothing left from an earlier test
 * in the app's process-wide singletons, real files in that storage, and the user's taps on rows,
 * row menus and dialogs.
 */
final class Lists {
    private Lists() {
    }

    /** A fresh device: mounted storage, and the app's singletons bound to this test's application. */
    static Application prepare() throws Exception {
        return HostDevice.prepare();
    }

    static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /** A real one-page PDF (the app's own sample) at dir/name. */
    static File pdf(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("example_FillAndSign.pdf")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for the app's queued database writes, then lets Room's live queries deliver. */
    static void settle() throws InterruptedException {
        CountDownLatch written = new CountDownLatch(1);
        AppExecutors.getInstance().diskIO().execute(written::countDown);
        written.await(5, TimeUnit.SECONDS);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
    }

    /** Idles the main looper until the condition holds (Room delivers on a background thread). */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        return condition.getAsBoolean();
    }

    /** Lays the list out tall enough for every row to have its view. */
    private static void layoutAll(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /**
     * Shows the list three rows high and scrolls it a row at a time from the top to the end, as
     * rows reuse the views of rows scrolled away. At each step, each row on screen shows its
     * checkbox, and the sample's stays hidden.
     */
    static void assertCheckboxOnEachFileScrolledTo(RecyclerView list) {
        int rowHeight = list.getChildAt(0).getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3 * rowHeight, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3 * rowHeight);
        for (int step = 0; step < list.getAdapter().getItemCount(); step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                String name = name(row).getText().toString();
                int shown = name.equals("example_FillAndSign") ? View.INVISIBLE : View.VISIBLE;
                assertEquals(name, shown, row.findViewById(R.id.checkbox).getVisibility());
            }
            list.scrollBy(0, rowHeight);
        }
    }

    /** The names the list shows, top to bottom. */
    static List<String> names(RecyclerView list) {
        layoutAll(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(name(list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static TextView name(View row) {
        TextView name = row.findViewById(R.id.tv_name_file);
        return name != null ? name : row.findViewById(R.id.tv_name_file_1);
    }

    static View row(RecyclerView list, String name) {
        layoutAll(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name(list.getChildAt(i)).getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    /** Taps the row's ⋮ and then the menu item with this id in the popup it opens. */
    static void menu(RecyclerView list, String name, int itemId) {
        View row = row(list, name);
        View more = row.findViewById(R.id.iv_more);
        (more != null ? more : row.findViewById(R.id.iv_more_1)).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen the app started next shows the PDF: the document viewer, on a stored copy named so. */
    static void assertViewerOpened(String title) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FASDocumentViewer.class.getName(), intent.getComponent().getClassName());
        String uuid = intent.getStringExtra(FASDocumentViewer.DOCUMENT_UUID);
        assertEquals(title, DocStore.getInstance(RuntimeEnvironment.getApplication()).getMetadata(uuid).getTitle());
    }

    /** The paths of the recent files, newest first. */
    static List<String> recents() {
        List<String> paths = new ArrayList<>();
        for (FileTimeModel model : SharePrefUtils.getAllFileRecent(RuntimeEnvironment.getApplication())) {
            paths.add(model.getFile().getPath());
        }
        return paths;
    }

    /**
     * The user pulls the list down. Under Robolectric the spinner's view animation never reports
     * its end, so the refresh listener the app set is called as the layout would call it then.
     */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
