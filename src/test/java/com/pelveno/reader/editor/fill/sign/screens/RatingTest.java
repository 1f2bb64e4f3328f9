package com.pelveno.reader.editor.fill.sign.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.Button;
import android.widget.RatingBar;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Back on the main screen at the first open asks for a rating (RateUtils stand-in). Five stars
 * goes to Play's in-app review, which fails here (no Play Store: PLAY_STORE_NOT_FOUND), and the
 * app takes its failure path: it closes its screens and exits. Fewer stars records the rating.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        app = HostDevice.prepare();
        // The splash counts this start: the first open.
        SharePrefUtils.increaseCountOpenApp(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
    }

    private Dialog rate(float stars) {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.find(dialog.getWindow().getDecorView(), RatingBar.class, null).setRating(stars);
        return dialog;
    }

    @Test
    public void fiveStarsGoToTheInAppReviewWhoseFailureClosesTheApp() throws Exception {
        Dialog dialog = rate(5);
        Button submit = Screens.find(dialog.getWindow().getDecorView(), Button.class, "Submit");
        assertEquals(Integer.valueOf(0), Screens.exitStatus(submit::performClick));
        assertTrue(SharePrefUtils.isRated(app));
        assertTrue(main.isFinishing());
    }

    @Test
    public void fewerStarsRecordTheRatingAndTheNextBackAsksToExit() throws Exception {
        Dialog dialog = rate(3);
        Button submit = Screens.find(dialog.getWindow().getDecorView(), Button.class, "Submit");
        assertNull(Screens.exitStatus(submit::performClick));
        assertTrue(SharePrefUtils.isRated(app));
        assertEquals(app.getString(R.string.thank_you_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertTrue(exit.findViewById(R.id.tvOK).isShown());
        assertFalse(dialog.isShowing());
    }
}
