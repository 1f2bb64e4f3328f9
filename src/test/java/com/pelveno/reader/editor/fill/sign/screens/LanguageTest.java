/*
 * Robolectric tests that open SelectLanguageActivity from MainActivity's drawer or with the extras
 * the document editor sends, then tap a row or back and check the saved language through
 * SystemUtil.getPreLanguage and the Intent started to restart the caller. Rows are found by their
 * shown language name, and the mark is read from each row's imgCheck.
 */
package com.pelveno.reader.editor.fill.sign.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.SelectLanguageActivity;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The language screen: lists the languages with the saved one marked; a choice is saved and the
 * screen it came from starts again in that language.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        app = HostDevice.prepare();
    }

    /**
     * Finds the TextView showing name inside the list and returns the list item holding it, so the
     * row must already be laid out.
     */
    private static View row(SelectLanguageActivity select, String name) {
        RecyclerView list = select.findViewById(R.id.recyclerView);
        return list.findContainingItemView(Screens.find(list, TextView.class, name));
    }

    private static int check(SelectLanguageActivity select, String name) {
        // VISIBLE marks the saved language; other rows are expected to be INVISIBLE, not GONE.
        return row(select, name).findViewById(R.id.imgCheck).getVisibility();
    }

    @Test
    public void choosingALanguageFromTheDrawerAppliesItAndRestartsMain() throws Exception {
        // The language chosen on the first start.
        SystemUtil.saveLocale(app, "es");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        main.findViewById(R.id.ll_language).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class, open).setup().get();
        assertEquals(18, ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Spanish is marked because es was saved before main started.
        assertEquals(View.VISIBLE, check(select, "Spanish"));
        assertEquals(View.INVISIBLE, check(select, "English"));

        row(select, "French").performClick();
        // The tap saves the code at once, fr for French.
        assertEquals("fr", SystemUtil.getPreLanguage(app));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The restarted main applies the saved language to its own resources, so its first locale
        // is fr.
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void theEditorGetsItsDocumentBackAndPlainBackKeepsTheLanguage() throws Exception {
        // The extras FASDocumentViewer's menu sends.
        Intent fromEditor = new Intent(app, SelectLanguageActivity.class).putExtra("START_BY_FAS", true)
                .putExtra("DOCUMENT_UUID_VALUE", "doc-1").putExtra("CHECK_SAVE", true).putExtra("CLEAR_ACTIVITY", false);
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class, fromEditor).setup().get();
        // Back without a choice finishes, leaves the saved language empty and starts nothing, even
        // when opened from the editor.
        select.findViewById(R.id.btn_back).performClick();
        assertTrue(select.isFinishing());
        assertEquals("", SystemUtil.getPreLanguage(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        select = Robolectric.buildActivity(SelectLanguageActivity.class, fromEditor).setup().get();
        // Opened from the editor, a choice restarts FASDocumentViewer instead of main and hands
        // back the document id under DOCUMENT_UUID.
        row(select, "Russian").performClick();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(FASDocumentViewer.class.getName(), restart.getComponent().getClassName());
        assertEquals("doc-1", restart.getStringExtra(FASDocumentViewer.DOCUMENT_UUID));
        assertTrue(restart.getBooleanExtra("CHECK_SAVE", false));
        // CLEAR_ACTIVITY comes back true although false was sent in.
        assertTrue(restart.getBooleanExtra("CLEAR_ACTIVITY", false));
        assertEquals("ru", SystemUtil.getPreLanguage(app));
    }
}
