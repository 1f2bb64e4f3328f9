package com.pelveno.reader.editor.fill.sign.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        FASDocumentViewer v = Editor.open(Editor.samplePdf());
        FASPageViewer p = Editor.page(v);
        Editor.place(p, 400, 385);
        ((EditText) p.getLastFocusedElementViewer().getElementView()).setText("X");
        System.out.println("DBG checkSave=" + MainActivity.checkSave);
        v.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DBG dialog=" + d);
        d.findViewById(R.id.tv_cancel).performClick();
        System.out.println("DBG after cancel showing=" + d.isShowing() + " finishing=" + v.isFinishing() + " checkSave=" + MainActivity.checkSave);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        v.findViewById(R.id.save).performClick();
        Dialog n = ShadowDialog.getLatestDialog();
        System.out.println("DBG save dialog=" + n + " name=" + ((EditText) n.findViewById(R.id.edt_new_name)).getText());
        ((EditText) n.findViewById(R.id.edt_new_name)).setText("  ");
        n.findViewById(R.id.tv_ok).performClick();
        System.out.println("DBG toast=" + ShadowToast.getTextOfLatestToast() + " showing=" + n.isShowing());
        new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS), "dup.pdf").createNewFile();
        ((EditText) n.findViewById(R.id.edt_new_name)).setText("dup");
        n.findViewById(R.id.tv_ok).performClick();
        System.out.println("DBG toast=" + ShadowToast.getTextOfLatestToast() + " showing=" + n.isShowing() + " size=" + new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS), "dup.pdf").length());
        n.dismiss();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        v.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_notSave).performClick();
        System.out.println("DBG after notSave finishing=" + v.isFinishing());

        // profile custom field
        Activity profile = Robolectric.buildActivity(FASUserProfileFragment.class).setup().get();
        profile.findViewById(R.id.profile_edit).performClick();
        System.out.println("DBG custom container=" + profile.findViewById(R.id.customFieldContainer).getVisibility() + " controls=" + profile.findViewById(R.id.customFieldControls).getVisibility());
        profile.findViewById(R.id.btnSaveCustom).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("DBG controls=" + profile.findViewById(R.id.customFieldControls).getVisibility() + " key enabled=" + profile.findViewById(R.id.txtKey).isEnabled());
        ((EditText) profile.findViewById(R.id.txtKey)).setText("Member No");
        ((EditText) profile.findViewById(R.id.txtValue)).setText(" 42 ");
        profile.findViewById(R.id.btnSaveCustom).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("DBG stored=" + FASPersonalDataUtils.getPersonalDataSet(RuntimeEnvironment.getApplication()));
        ViewGroup sections = profile.findViewById(R.id.userDetail);
        View row = sections.findViewWithTag("Member No");
        System.out.println("DBG row=" + row);
        if (row != null) {
            row.performLongClick();
            System.out.println("DBG delete btn=" + profile.findViewById(R.id.profile_delete).getVisibility());
            profile.findViewById(R.id.profile_delete).performClick();
            System.out.println("DBG stored after delete=" + FASPersonalDataUtils.getPersonalDataSet(RuntimeEnvironment.getApplication()).get("Member No") + " row=" + sections.findViewWithTag("Member No"));
        }
        // dup key
        profile.findViewById(R.id.btnSaveCustom).performClick();
        ((EditText) profile.findViewById(R.id.txtKey)).setText("Email");
        profile.findViewById(R.id.btnSaveCustom).performClick();
        System.out.println("DBG toast=" + ShadowToast.getTextOfLatestToast());
    }
}
