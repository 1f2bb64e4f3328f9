/*
 * Checks the personal-data round trip. The editor opens on the bundled sample, and its profile
 * button starts the profile screen for a result. The test builds that screen from the recorded
 * intent, toggles edit mode to change a stored value, then clicks the value's row. The result the
 * profile sets is handed back to the editor by hand, and the test checks that the editor turned it
 * into a text element on the page.
 */
package com.pelveno.reader.editor.fill.sign.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelveno.reader.editor.fill.sign.DataStorage.Element;
import com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASPageViewer;
import com.pelveno.reader.editor.fill.sign.PersonalData.FASPersonalDataUtils;
import com.pelveno.reader.editor.fill.sign.PersonalData.FASUserProfileFragment;
import com.pelveno.reader.editor.fill.sign.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job: the profile button opens the personal data screen, whose sections come from the bundled
 * JSON; a value edited there is kept, and a tap on it adds it to the page as text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PersonalDataTest {

    @Test
    public void aValueKeptInTheProfileIsAddedToThePageByATap() throws Exception {
        FASDocumentViewer viewer = Editor.open(Editor.samplePdf());
        FASPageViewer page = Editor.page(viewer);
        viewer.findViewById(R.id.profile).performClick();
        // The shadow keeps the intent started for a result. The same intent is handed back to the
        // viewer when the result is delivered below.
        ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(FASUserProfileFragment.class.getName(), started.intent.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(FASUserProfileFragment.class, started.intent).setup().get();
        // Names, Address, Contact Information, Dates and the custom section.
        ViewGroup sections = profile.findViewById(R.id.userDetail);
        assertEquals(5, sections.getChildCount());

        // The first click turns editing on and the second turns it off. The stored set is read
        // only after the second click.
        profile.findViewById(R.id.profile_edit).performClick();
        // Each field row is tagged with its field name. The editable value is the row's second
        // child.
        EditText firstName = (EditText) ((ViewGroup) sections.findViewWithTag("First Name")).getChildAt(1);
        firstName.requestFocus();
        firstName.setText("Ann");
        profile.findViewById(R.id.profile_edit).performClick();
        assertEquals("Ann", FASPersonalDataUtils.getPersonalDataSet(RuntimeEnvironment.getApplication()).get("First Name"));

        View row = sections.findViewWithTag("First Name");
        row.performClick();
        // Clicking the row ends the profile with this result code and a result intent, which the
        // editor receives next.
        assertEquals(1900, shadowOf(profile).getResultCode());
        Intent result = shadowOf(profile).getResultIntent();
        // receiveResult delivers the code and intent to the viewer as if the profile screen had
        // closed. Element 0 is the one this result added.
        shadowOf(viewer).receiveResult(started.intent, 1900, result);
        Element text = page.getPage().getElement(0);
        assertEquals(FASElementType.FASElementTypeText, text.getType());
        assertEquals("Ann", text.getContent().getData());
    }
}
