/*
 * Robolectric tests that write files into external storage with MainScreen.put, start MainActivity
 * once its scan has run, then tap rows and buttons and check views or adapter contents. The Home
 * lists are read through static adapter and RecyclerView fields on FileAllFragment and
 * FilePDFFragment, so those fields are the state each assertion inspects.
 */
package com.pelveno.reader.editor.fill.sign.main;

import static com.pelveno.reader.editor.fill.sign.main.MainScreen.click;
import static com.pelveno.reader.editor.fill.sign.main.MainScreen.names;
import static com.pelveno.reader.editor.fill.sign.main.MainScreen.put;
import static com.pelveno.reader.editor.fill.sign.main.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Fragments.FileAllFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.FilePDFFragment;
import com.pelveno.reader.editor.fill.sign.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/** Rules the Home lists rest on: selection state, tabs kept in step after a reload. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    @After
    public void tearDown() {
        // Start turns on real draw traversals as a static setting, so it must be turned off after
        // every test or later test classes would draw differently.
        MainScreen.finish();
    }

    @Test
    public void rowMenuButtonsComeBackWhenSelectionIsCleared() throws Exception {
        put("a.pdf");
        put("b.txt");
        // Both files exist before start, so the first scan already lists them.
        MainScreen.start();
        click(row(FileAllFragment.rcvList, "a").findViewById(R.id.checkbox));
        // Checking row a starts selection mode, and while a row is selected the other rows hide
        // their more button.
        assertEquals(View.GONE, row(FileAllFragment.rcvList, "b").findViewById(R.id.iv_more).getVisibility());
        click(row(FileAllFragment.rcvList, "a").findViewById(R.id.checkbox));
        // Unchecking the only selected row empties the selection, so b's more button is back.
        assertEquals(View.VISIBLE, row(FileAllFragment.rcvList, "b").findViewById(R.id.iv_more).getVisibility());
    }

    @Test
    public void deletingInPdfTabAlsoRemovesFileFromAllTab() throws Exception {
        File old = put("old.pdf");
        put("keep.pdf");
        MainActivity activity = MainScreen.start();
        // Tab 1 is the PDF list, so the delete happens away from the All tab that is checked at
        // the end.
        MainScreen.tab(activity, 1);
        RecyclerView pdfList = MainScreen.listOf(activity, FilePDFFragment.allPdfAdapter);
        click(row(pdfList, "old").findViewById(R.id.checkbox));
        click(activity.findViewById(R.id.btnDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertFalse(old.exists());
        // The bundled sample PDF stays listed after the user's files, so exactly keep and
        // example_FillAndSign remain, in that order.
        assertEquals(Arrays.asList("keep", "example_FillAndSign"), names(FilePDFFragment.allPdfAdapter));
        MainScreen.tab(activity, 0);
        // Back on tab 0 the All list must also have dropped old, not show its rows from before the
        // delete.
        assertFalse(names(FileAllFragment.allPdfAdapter).contains("old"));
    }
}
