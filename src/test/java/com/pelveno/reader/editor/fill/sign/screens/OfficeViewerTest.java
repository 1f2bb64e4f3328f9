/*
 * Robolectric tests that write a Word, Excel or broken file into external storage and open
 * OfficeViewerActivity from main's list or from an Intent carrying Constants.URL. The content is
 * added to appFrame after setup returns, so each test waits with Screens.await until appFrame has
 * a child, then reads the shown text from the first TextView under it. The viewer's menu, back
 * button and back key decide whether the caller is restarted.
 */
package com.pelveno.reader.editor.fill.sign.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.SelectLanguageActivity;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The office viewer: a file from the main list shows its text and name; the language item of its
 * menu comes back to the same file; sheets show as columns; a file from another app goes back to
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeViewerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        app = HostDevice.prepare();
    }

    @After
    public void tearDown() throws Exception {
        // Reset after as well as before, so what these tests leave behind does not reach the next
        // test.
        Screens.reset();
    }

    @Test
    public void wordFileFromTheListShowsItsTextAndComesBackAfterALanguageChange() throws Exception {
        File docx = new File(Environment.getExternalStorageDirectory(), "report.docx");
        // A one-paragraph Word document built with Apache POI, so the expected text is known
        // exactly: the paragraph followed by a newline.
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("Quarterly report");
            doc.write(out);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        RecyclerView list = main.findViewById(R.id.rcv_list_pdf);
        // The list shows the name without extension, report, and tapping its row starts the
        // viewer.
        list.findContainingItemView(Screens.find(list, TextView.class, "report")).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();

        OfficeViewerActivity viewer = Robolectric.buildActivity(OfficeViewerActivity.class, open).setup().get();
        Screens.await(() -> ((ViewGroup) viewer.findViewById(R.id.appFrame)).getChildCount() > 0);
        // The title shows the full name with its extension.
        assertEquals("report.docx", ((TextView) viewer.findViewById(R.id.tv_work)).getText().toString());
        assertEquals("Quarterly report\n", Screens.find(viewer.findViewById(R.id.appFrame), TextView.class, null).getText().toString());

        viewer.findViewById(R.id.showMenuSetting).performClick();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup menu is a ListView of MenuItems; the loop clicks the entry whose id is
        // menuLanguage.
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.menuLanguage) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView languages = select.findViewById(R.id.recyclerView);
        // Any language will do; the first row is tapped only to trigger the restart.
        languages.getChildAt(0).performClick();
        // The restart Intent must reopen the same file, so the new viewer shows the same name and
        // text.
        OfficeViewerActivity again = Robolectric.buildActivity(OfficeViewerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.await(() -> ((ViewGroup) again.findViewById(R.id.appFrame)).getChildCount() > 0);
        assertEquals("report.docx", ((TextView) again.findViewById(R.id.tv_work)).getText().toString());
        assertEquals("Quarterly report\n", Screens.find(again.findViewById(R.id.appFrame), TextView.class, null).getText().toString());

        // The first viewer came from the main list, so back just finishes it and starts nothing.
        viewer.findViewById(R.id.btnBack).performClick();
        assertTrue(viewer.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sheetShowsItsCellsInColumnsAndAFileFromAnotherAppGoesBackToMain() throws Exception {
        File xlsx = new File(Environment.getExternalStorageDirectory(), "items.xlsx");
        try (InputStream in = app.getAssets().open("example_FillAndSign.xlsx")) {
            Files.copy(in, xlsx.toPath());
        }
        Intent intent = new Intent(app, OfficeViewerActivity.class)
                .putExtra(Constants.URL, xlsx.getPath()).putExtra("CLEAR_ACTIVITY", true);
        OfficeViewerActivity viewer = Robolectric.buildActivity(OfficeViewerActivity.class, intent).setup().get();
        Screens.await(() -> ((ViewGroup) viewer.findViewById(R.id.appFrame)).getChildCount() > 0);
        // A sheet starts with its name, then one line per row with cells joined by " | " and every
        // column but the last padded to its widest cell: Item to 5 characters, Quantity to 8, so
        // Total's empty cell is 8 spaces.
        assertEquals("Sheet1\n"
                        + "Item  | Quantity | Price\n"
                        + "Paper | 2        | 3.5\n"
                        + "Pen   | 1        | 1.25\n"
                        + "Total |          | 8.25\n",
                Screens.find(viewer.findViewById(R.id.appFrame), TextView.class, null).getText().toString());

        viewer.onBackPressed();
        // Back sets Constants.isBackViewFile and starts main instead of only finishing.
        assertTrue(Constants.isBackViewFile);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFileThatIsNoDocumentSaysItCannotBeOpened() throws Exception {
        File broken = new File(Environment.getExternalStorageDirectory(), "broken.docx");
        // Plain text under a .docx name is not a zip archive, so reading it fails and the viewer
        // reports file_open_error.
        Files.write(broken.toPath(), "not a zip".getBytes());
        Robolectric.buildActivity(OfficeViewerActivity.class,
                new Intent(app, OfficeViewerActivity.class).putExtra(Constants.URL, broken.getPath())).setup();
        // The toast appears after setup returns, so the test waits for it.
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.file_open_error), ShadowToast.getTextOfLatestToast());
    }
}
