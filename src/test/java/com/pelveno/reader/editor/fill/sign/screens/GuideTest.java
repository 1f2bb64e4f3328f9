/*
 * Robolectric tests of GuideHelpActivity opened two ways: from MainActivity's drawer once the
 * first-help flag is set, and built with no Intent at all. Screens.reset and HostDevice.prepare
 * run before each test, so the flag starts unset and only the first test sets it.
 */
package com.pelveno.reader.editor.fill.sign.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.pelveno.reader.editor.fill.sign.Activitys.GuideHelpActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The help guide: five pages, Next through them (Start on the last), Skip. After the intro (which
 * sets the first-help flag) it closes back to its caller; before it, it goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        app = HostDevice.prepare();
    }

    @Test
    public void guideFromTheDrawerPagesThroughFiveAndCloses() throws Exception {
        // Sets the flag that marks the intro as done, so the guide closes back to its caller.
        SharePrefUtils.increaseForceFirstHelp(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        main.findViewById(R.id.ll_guide).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // Built from the drawer's own Intent, so the guide gets exactly the extras the drawer
        // sends.
        GuideHelpActivity guide = Robolectric.buildActivity(GuideHelpActivity.class, open).setup().get();
        ViewPager2 pages = guide.findViewById(R.id.viewPager2);
        TextView next = guide.findViewById(R.id.btn_next);
        assertEquals(5, pages.getAdapter().getItemCount());
        // Each Next advances one page, through indexes 1 to 4; index 4 is the fifth and last page,
        // where the button reads Start.
        for (int page = 1; page < 5; page++) {
            next.performClick();
            assertEquals(page, pages.getCurrentItem());
        }
        assertEquals(app.getString(R.string.start), next.getText().toString());
        next.performClick();
        assertTrue(guide.isFinishing());
        // null shows finishing started no new screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A fresh guide from the same Intent checks Skip on the same close-back path.
        guide = Robolectric.buildActivity(GuideHelpActivity.class, open).setup().get();
        guide.findViewById(R.id.btn_skip).performClick();
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void beforeTheIntroSkipAndTheLastNextGoOnToMain() throws Exception {
        GuideHelpActivity guide = Robolectric.buildActivity(GuideHelpActivity.class).setup().get();
        guide.findViewById(R.id.btn_skip).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        guide = Robolectric.buildActivity(GuideHelpActivity.class).setup().get();
        ((ViewPager2) guide.findViewById(R.id.viewPager2)).setCurrentItem(4, false);
        guide.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
