/*
 * Drives each of the three subscription screens under Robolectric: a test builds the screen that
 * opens the paywall, clicks its premium button, and next() pops the started intent and builds the
 * paywall from it. Each test then taps the plan buttons and checks that the purchase flag, the
 * premium preference and the dialog shadows stay unchanged. Only setPurchasedForTest flips
 * billing, which shows SubStatus and sets premium. Screens.reset runs both before and after each
 * test, and the kept Application serves next() and every expected string.
 */
package com.pelveno.reader.editor.fill.sign.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ads.control.billing.AppPurchase;
import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub1Activity;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub2Activity;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub3Activity;
import com.pelveno.reader.editor.fill.sign.Dialog.SubNewDialog;
import com.pelveno.reader.editor.fill.sign.Dialog.SubStatus;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.PersonalData.FASUserProfileFragment;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The paywalls on the billing stand-in, which never completes a purchase: each opens from its
 * button and shows its plans, and tapping a plan leaves the user unpaid. Only the test's own
 * setPurchasedForTest completes one.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    /**
     * The application whose shadow records started activities and whose resources give the
     * expected texts.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // reset itself calls HostDevice.prepare, so prepare runs twice here; the Application from
        // the second call is the one kept.
        Screens.reset();
        app = HostDevice.prepare();
    }

    @After
    public void tearDown() throws Exception {
        // Runs again after the test so a later test class begins with billing unpaid and the click
        // debounce open.
        Screens.reset();
    }

    /**
     * Pops the next started intent, asserts its target class, and builds the activity from that
     * same intent so its extras reach it; with no started activity, getComponent() throws a
     * NullPointerException.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casts to TextView, so an id of any other kind of view throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sub1FromMainStaysUnpaidUntilATestPurchaseThenPremiumGoesAway() throws Exception {
        // The controller is kept so main can be paused, stopped and later restarted like a screen
        // covered by the paywall.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // Lets background work deliver before the visibility checks; without it the premium views
        // may not be in their final state yet.
        Screens.settle();
        // Before any purchase, both the premium button and the include view show.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnPerineum).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.include).getVisibility());
        main.findViewById(R.id.btnPerineum).performClick();
        // Stopping main here is what makes the later restart().resume() run onRestart and onResume
        // again, where main rereads premium state.
        mainController.pause().stop();
        Sub1Activity sub1 = next(Sub1Activity.class);
        // The template's argument is filled with an empty string, so the screen must show the same
        // text with an empty price part.
        assertEquals(app.getString(R.string.try_3_days_for_free_then_49_year, ""), text(sub1, R.id.priceYear));
        assertEquals(app.getString(R.string.subscribe_8_month, ""), text(sub1, R.id.priceMonth));

        // Neither button completes a purchase: the flag and premium stay false and no dialog
        // opens.
        sub1.findViewById(R.id.btnContinue).performClick();
        sub1.findViewById(R.id.btnSubscribe).performClick();
        assertFalse(AppPurchase.getInstance().isPurchased());
        assertFalse(SharePrefUtils.getPremium(app));
        assertNull(ShadowDialog.getLatestDialog());

        // Completing the yearly product is what opens the SubStatus dialog and sets premium, as
        // the next three assertions check.
        AppPurchase.getInstance().setPurchasedForTest(Constants.PRODUCT_ID_YEAR);
        Dialog status = ShadowDialog.getLatestDialog();
        assertTrue(status instanceof SubStatus && status.isShowing());
        assertTrue(SharePrefUtils.getPremium(app));
        // Closing the status dialog, then letting the looper run, finishes the paywall.
        status.findViewById(R.id.btnClose).performClick();
        Screens.settle();
        assertTrue(sub1.isFinishing());
        // Brings the stopped main screen back to the foreground.
        mainController.restart().resume();
        // With premium set, both premium views are gone.
        assertEquals(View.GONE, main.findViewById(R.id.btnPerineum).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.include).getVisibility());
    }

    @Test
    public void sub2FromTheProfileShowsItsPlansAndStaysUnpaid() throws Exception {
        // screen_sub_1 (default true) is the remote value that picks Sub2 when false.
        SharePrefRemote.set_config(app, SharePrefRemote.screen_sub_1, false);
        // Built with buildActivity, so the profile screen is an Activity here.
        FASUserProfileFragment profile = Robolectric.buildActivity(FASUserProfileFragment.class).setup().get();
        profile.findViewById(R.id.btnPerineum).performClick();
        Sub2Activity sub2 = next(Sub2Activity.class);
        assertEquals(app.getString(R.string.try_3_days_for_free_then_49_year, ""), text(sub2, R.id.priceYear));
        // Sub2 shows its monthly price in R.id.price rather than priceMonth.
        assertEquals(app.getString(R.string.subscribe_8_month, ""), text(sub2, R.id.price));

        sub2.findViewById(R.id.btnContinue).performClick();
        sub2.findViewById(R.id.btnSubscribe).performClick();
        assertFalse(AppPurchase.getInstance().isPurchased());
        assertNull(ShadowDialog.getLatestDialog());
        // Closing finishes Sub2 and starts nothing, as the next assertion shows.
        sub2.findViewById(R.id.imgClose).performClick();
        assertTrue(sub2.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Runs posted work before the test ends.
        Screens.settle();
    }

    @Test
    public void sub3FromMainShowsPagesAndPlansSaysBillingIsMissingAndOffersTheRetentionDialog() throws Exception {
        // The remote value "new" makes main's premium button open Sub3 instead of Sub1.
        SharePrefRemote.set_config_string(app, SharePrefRemote.ui_sub_new, "new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        main.findViewById(R.id.btnPerineum).performClick();
        Sub3Activity sub3 = next(Sub3Activity.class);
        // Lets the pager and prices load before they are read.
        Screens.settle();
        // The pager holds three pages.
        assertEquals(3, ((ViewPager2) sub3.findViewById(R.id.viewPager2)).getAdapter().getItemCount());
        assertEquals(app.getString(R.string.subscribe_year, ""), text(sub3, R.id.priceYearly));
        assertEquals(app.getString(R.string.subscribe_8_month, ""), text(sub3, R.id.priceMonth));
        assertEquals(View.VISIBLE, sub3.findViewById(R.id.rlLifetime).getVisibility());

        // With the lifetime row picked, Continue shows the sub_err toast and nothing is bought.
        sub3.findViewById(R.id.rlLifetime).performClick();
        sub3.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.sub_err), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPurchase.getInstance().isPurchased());

        // Closing Sub3 opens the retention dialog instead of finishing at once.
        sub3.findViewById(R.id.ic_close).performClick();
        Dialog retention = ShadowDialog.getLatestDialog();
        assertTrue(retention instanceof SubNewDialog && retention.isShowing());
        // The yearly discount text is with_just_price followed by a space and a fixed price
        // string.
        assertEquals(app.getString(R.string.with_just_price) + " 35,99$", ((TextView) retention.findViewById(R.id.tv_discount_year)).getText().toString());
        // Clears toasts so the next assertion sees a toast from the dialog's button, not the one
        // left by Sub3's Continue.
        ShadowToast.reset();
        retention.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.sub_err), ShadowToast.getTextOfLatestToast());
        // Closing the dialog hides it and finishes Sub3 too.
        retention.findViewById(R.id.btnClose).performClick();
        assertFalse(retention.isShowing());
        assertTrue(sub3.isFinishing());
        assertFalse(AppPurchase.getInstance().isPurchased());
    }
}
