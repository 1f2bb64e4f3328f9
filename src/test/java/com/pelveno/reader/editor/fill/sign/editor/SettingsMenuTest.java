/*
 * Opens a sample PDF in the document viewer and checks, one at a time, the four entries of its
 * settings popup: share, help, language and privacy policy. The helper choose clicks the settings
 * button, finds the ListView inside the popup that click shows, clicks the row whose MenuItem id
 * matches, and returns the intent the application last recorded as started. Robolectric's
 * getNextStartedActivity removes that intent from its queue, so each later call sees only what its
 * own click started.
 */
package com.pelveno.reader.editor.fill.sign.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;

import com.pelveno.reader.editor.fill.sign.Activitys.GuideHelpActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.SelectLanguageActivity;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job: the editor's settings menu shares the app, opens the help, the language screen (which
 * comes back to this document) and the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsMenuTest {

    /** Opens the settings menu and taps the entry; returns the screen the app then starts. */
    private static Intent choose(FASDocumentViewer viewer, int id) {
        Application app = RuntimeEnvironment.getApplication();
        viewer.findViewById(R.id.showMenuSetting).performClick();
        // The popup is read from Robolectric's record of the latest popup window, so the click on
        // the line above must come first; Editor.find then digs the list out of the popup's
        // content view.
        ListView list = Editor.find(shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        // Each adapter item is cast to MenuItem and compared by id; if no id matches, nothing is
        // clicked, no activity starts and the method returns null.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) {
                // performItemClick needs a row view, so one is built from the adapter for position
                // i; the position also serves as the row id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsEntriesShareHelpLanguageAndPolicy() throws Exception {
        FASDocumentViewer viewer = Editor.open(Editor.samplePdf());

        // The share entry starts a wrapping intent; the real ACTION_SEND intent is carried inside
        // it under EXTRA_INTENT, so that is what is checked.
        Intent share = choose(viewer, R.id.menuShareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must hold a store link built from the viewer's own package name, not a
        // fixed one.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + viewer.getPackageName()));

        assertEquals(GuideHelpActivity.class.getName(), choose(viewer, R.id.menuHelpGuide).getComponent().getClassName());

        Intent language = choose(viewer, R.id.menuLanguage);
        assertEquals(SelectLanguageActivity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("START_BY_FAS", false));
        // The UUID handed to the language screen must equal the one the viewer itself was started
        // with.
        assertEquals(viewer.getIntent().getStringExtra(FASDocumentViewer.DOCUMENT_UUID), language.getStringExtra("DOCUMENT_UUID_VALUE"));

        Intent policy = choose(viewer, R.id.menuPolicy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy entry opens a VIEW intent whose data is exactly Constants.linkPolicy.
        assertEquals(Constants.linkPolicy, policy.getDataString());
    }
}
