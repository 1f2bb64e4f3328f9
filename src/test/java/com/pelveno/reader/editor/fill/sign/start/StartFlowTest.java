/*
 * walk() follows the app from an intent to a target screen: it builds each started activity, lets
 * the main looper run, and if nothing new starts it taps a close or next button, or else a
 * language row, up to five times. next() advances the looper six seconds so delayed starts fire,
 * then pops the next started intent. shared() copies an asset into external storage, registers
 * OtherAppFiles, and resolves the VIEW intent through the manifest. The fields reached and
 * languageRow carry state between walk and the test, and a second walk in one test sees the first
 * one's saved choices.
 */
package com.pelveno.reader.editor.fill.sign.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;


import com.pelveno.reader.editor.fill.sign.Activitys.IntroActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.SelectLanguageActivity;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start-up flow from the launcher (paywall once a day, language, onboarding, main screen) and
 * a file shared from another app, followed screen by screen as the app starts them, tapping what
 * the user taps; and how the copy of a shared file is named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Kept from HostDevice.prepare; supplies the package manager, resources, assets and the
     * started-activity shadow.
     */
    private Application app;
    /**
     * The intent that reached the target in the last walk; null before any walk.
     */
    private Intent reached;
    /** The row walk picks on the first start's language list: English is its second row. */
    private int languageRow = 1;

    @Before
    public void setUp() {
        app = HostDevice.prepare();
    }

    /**
     * Starts the screen of intent and each one it leads to, leaving a waiting screen as the user
     * does (closing the paywall and its dialog, picking English, "Next" / "Get started"), until
     * the app starts target; that intent is kept in reached. Returns the screens passed.
     */
    private List<String> walk(Intent intent, Class<?> target) throws Exception {
        // Simple class names of each screen built, in order, not including the target.
        List<String> screens = new ArrayList<>();
        // The target screen is never built by walk; its intent stops the loop.
        while (!intent.getComponent().getClassName().equals(target.getName())) {
            // Loads the class named by the intent; asSubclass throws ClassCastException if it is
            // not an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            screens.add(activity.getClass().getSimpleName());
            // A screen that moves on by itself, such as a timed splash, needs no tap.
            intent = next();
            // At most five taps per screen, each followed by six seconds of looper time.
            for (int tap = 0; intent == null && tap < 5; tap++) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A showing dialog is searched before its screen, so its buttons are tapped first.
                View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
                View view = null;
                // Ids are looked up by name, so the loop needs no R field for each.
                for (String name : new String[]{"btnClose", "ic_close", "tv_next"}) {
                    View found = root.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
                    // Keeps the first name in the list whose view is found and shown; later names
                    // cannot replace it.
                    view = view == null && found != null && found.isShown() ? found : view;
                }
                // A list is searched for only when no button was found.
                ListView list = view == null ? findList(root) : null;
                if (view != null) {
                    view.performClick();
                } else if (list != null) {
                    // Uses the adapter's row view at languageRow, with languageRow as both
                    // position and id.
                    list.performItemClick(list.getAdapter().getView(languageRow, null, list), languageRow, languageRow);
                }
                intent = next();
            }
            // Five taps without a new screen fail the test, naming the screens passed.
            assertNotNull("stuck on " + screens, intent);
        }
        // Kept so a test can read the target intent's extras or build the target itself.
        reached = intent;
        return screens;
    }

    private Intent next() {
        // Runs tasks due within six seconds; getNextStartedActivity removes the intent it returns,
        // so each intent is used once, and it gives null when none was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Depth-first search returning the first ListView in child order, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private Intent launcher() {
        // The manifest's launcher intent, which starts at SplashActivity in these tests.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * A VIEW intent as another app sends it for a copy of asset in the device's storage: by a
     * content uri of that app's provider, or by a file uri; the manifest picks the screen.
     */
    private Intent shared(String asset, String name, boolean content) throws Exception {
        // Files.copy throws FileAlreadyExistsException if the name is already used, so each name
        // can be shared only once per test.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (InputStream in = app.getAssets().open(asset)) {
            Files.copy(in, file.toPath());
        }
        // Registers the provider under the authority that the content uris below use.
        Robolectric.setupContentProvider(OtherAppFiles.class, "other.app.files");
        // A content uri goes through OtherAppFiles; a file uri points straight at the copy.
        Uri uri = content ? Uri.parse("content://other.app.files/" + name) : Uri.fromFile(file);
        // The type comes from the name's extension, as the sending app would give it.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType(name));
        // Lets the manifest choose the screen; a type that no activity handles makes
        // resolveActivity return null and this line throw.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // An explicit class lets walk build the chosen screen.
        return intent.setClassName(info.packageName, info.name);
    }

    /**
     * Gives null for an extension MimeTypeMap does not know.
     */
    private static String mimeType(String name) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name));
    }

    /**
     * Another app's provider: its files by name, as content uris; under "media/" it also gives
     * their path (the DATA column), as the media store does.
     */
    public static class OtherAppFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return mimeType(uri.getLastPathSegment());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always opened read-only, whatever mode the caller asks for.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        private static File file(Uri uri) {
            // Only the last segment is used, so "media/x.pdf" and "x.pdf" name the same file.
            return new File(Environment.getExternalStorageDirectory(), uri.getLastPathSegment());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Without a leading "media" segment there is no cursor, so the caller must name the
            // copy another way; a uri with no path segments throws here.
            if (!uri.getPathSegments().get(0).equals("media")) return null;
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // One row holding the file's path in the DATA column.
            cursor.addRow(new Object[]{file(uri).getPath()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null and delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void firstStartGoesThroughPaywallLanguageAndIntroToMain() throws Exception {
        assertEquals(Arrays.asList("SplashActivity", "Sub3Activity", "LFOActivity", "IntroActivity"),
                walk(launcher(), MainActivity.class));
        // Row 1 was picked in the list, which sets the saved language to "en".
        assertEquals("en", SystemUtil.getPreLanguage(app));
        assertTrue(SharePrefUtils.isStartLang(app));
        assertTrue(SharePrefUtils.getForceOpenFirstHelp(app));
    }

    @Test
    public void secondStartGoesStraightToMain() throws Exception {
        // The first walk uses up the first start, so the second one sees only the splash.
        walk(launcher(), MainActivity.class);
        assertEquals(Arrays.asList("SplashActivity"), walk(launcher(), MainActivity.class));
    }

    @Test
    public void sharedPdfOpensInTheEditor() throws Exception {
        // A shared file on first start passes the same screens before the editor opens.
        assertEquals(Arrays.asList("SplashActivity", "Sub3Activity", "LFOActivity", "IntroActivity"),
                walk(shared("example_FillAndSign.pdf", "contract.pdf", false), FASDocumentViewer.class));
        String uuid = reached.getStringExtra(FASDocumentViewer.DOCUMENT_UUID);
        assertEquals("contract.pdf", DocStore.getInstance(app).getMetadata(uuid).getTitle());
        // The stored document was actually parsed and has pages.
        assertTrue(DocStore.getInstance(app).getDocument(uuid).getNumPages() > 0);
    }

    @Test
    public void sharedTextOpensInTheOfficeViewer() throws Exception {
        // A first walk first, so the shared file's walk skips the paywall, language and intro.
        walk(launcher(), MainActivity.class);
        assertEquals(Arrays.asList("SplashActivity"),
                walk(shared("example_FillAndSign.txt", "notes.txt", true), OfficeViewerActivity.class));
        // The viewer gets the copy's path in Constants.URL; its text must equal the asset's.
        File copy = new File(reached.getStringExtra(Constants.URL));
        try (InputStream in = app.getAssets().open("example_FillAndSign.txt")) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void sharedFileIsCopiedUnderANameFromItsUri() throws Exception {
        // Only the copied file and the registered provider are used from shared(); its intent is
        // ignored.
        shared("example_FillAndSign.pdf", "report_final_12.pdf", true);
        // the path the provider gives names the copy
        File copy = Constants.fileFromContentUri(app, Uri.parse("content://other.app.files/media/report_final_12.pdf"));
        // With a media uri, the copy takes the name from the provider's DATA path.
        assertEquals("report_final_12.pdf", copy.getName());
        try (InputStream in = app.getAssets().open("example_FillAndSign.pdf")) {
            assertTrue(Arrays.equals(in.readAllBytes(), Files.readAllBytes(copy.toPath())));
        }
        // else the last segment without its "_..." ending, with the extension of the provider's type
        assertEquals("report_final.pdf", Constants.fileFromContentUri(app, Uri.parse("content://other.app.files/report_final_12.pdf")).getName());
        // a name that leaves the cache folder is refused
        assertThrows(IOException.class, () -> Constants.fileFromContentUri(app, Uri.parse("content://other.app.files/media/..")));
    }

    @Test
    public void theLanguageChosenAtTheStartOrInTheDrawerShowsOnTheScreens() throws Exception {
        // Português (Brasil), the fourth row of the first start's list.
        languageRow = 3;
        // The walk stops at the intro, so it is built here from the kept intent to read its text.
        walk(launcher(), IntroActivity.class);
        Activity intro = Robolectric.buildActivity(IntroActivity.class, reached).setup().get();
        // Picking row 3 made the intro show the Portuguese label.
        assertEquals("Próximo", text(intro, R.id.tv_next));

        // A fresh main screen is built directly, without walking the start flow again.
        MainActivity main = chooseInDrawer(Robolectric.buildActivity(MainActivity.class).setup().get(), "French");
        assertEquals("Tous les fichiers", text(main, R.id.title));
        assertEquals("Parcourir", text(main, R.id.txtBrowse));
        // The label of the drawer's language item is its first child.
        assertEquals("Langue", ((TextView) ((ViewGroup) main.findViewById(R.id.ll_language)).getChildAt(0)).getText().toString());
        assertEquals("Tous", ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());

        main = chooseInDrawer(main, "English");
        assertEquals("All files", text(main, R.id.title));
        assertEquals("Browse", text(main, R.id.txtBrowse));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drawer -> Language -> the language's row; returns the main screen the app starts again. */
    private MainActivity chooseInDrawer(MainActivity main, String language) throws Exception {
        // Opens the language screen, whose intent next() pops on the following line.
        main.findViewById(R.id.ll_language).performClick();
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class, next()).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // Only rows the RecyclerView has laid out as children are checked, and every row with that
        // text is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtName)).getText().toString().equals(language)) {
                row.performClick();
            }
        }
        // The main screen starts in a new task of its own, so no screen keeps the old language.
        Intent restart = next();
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Both flags must be set; other flags are allowed by the mask.
        assertEquals(newTask, restart.getFlags() & newTask);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // Runs posted work so the rebuilt screen shows its texts before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return again;
    }
}
