/*
 * Robolectric tests that start MainActivity through MainScreen, tap views by id, and check either
 * what the screen shows or the Intent the activity started. The tap helper pairs a click with
 * taking the oldest started Intent off Robolectric's queue, so successive taps read their own
 * Intents in order. The back test writes the open count into the data preferences before each
 * press, so the choice between the rate and exit dialogs follows that stored value.
 */
package com.pelveno.reader.editor.fill.sign.main;

import static com.pelveno.reader.editor.fill.sign.main.MainScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelveno.reader.editor.fill.sign.Activitys.CameraXCustomActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.GuideHelpActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.SelectLanguageActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.ShowPhotoDevice2;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub1Activity;
import com.pelveno.reader.editor.fill.sign.Activitys.WebViewActivity;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's tab bar, drawer, premium and create buttons, and back. */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {
    @After
    public void tearDown() {
        // Restores Robolectric's default drawing, which start changed for the whole process.
        MainScreen.finish();
    }

    /**
     * Clicks through MainScreen.click, which also idles the main looper, then returns the oldest
     * Intent not yet taken from the activity's started list, or null if the tap started nothing.
     */
    private static Intent tap(MainActivity activity, int id) {
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabBarShowsBrowseBookmarksHistoryAndHome() {
        MainActivity activity = MainScreen.start();
        // tabs and titles are parallel: tapping tabs[i] must set the title to titles[i].
        int[] tabs = {R.id.browseFile, R.id.bookMark, R.id.history, R.id.AllFile};
        String[] titles = {"Browse", "Bookmarks", "History", "All files"};
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < tabs.length; i++) {
            click(activity.findViewById(tabs[i]));
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.title)).getText().toString());
            // The page at the pager's current position must be resumed and visible, so the tap
            // moved the pager as well as the title.
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            assertTrue(page.isResumed() && page.getView().isShown());
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndPages() {
        MainActivity activity = MainScreen.start();
        // The drawer must be opened before its items are tapped.
        click(activity.findViewById(R.id.showMenuSetting));
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawingLayout)).isDrawerOpen(GravityCompat.START));

        Intent guide = tap(activity, R.id.ll_guide);
        assertEquals(GuideHelpActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("CheckFAS", false));
        assertEquals(SelectLanguageActivity.class.getName(), tap(activity, R.id.ll_language).getComponent().getClassName());
        assertEquals(WebViewActivity.class.getName(), tap(activity, R.id.ll_game).getComponent().getClassName());
        Intent share = tap(activity, R.id.ll_share);
        // Share goes through a chooser, and the real send Intent is wrapped inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must hold the store listing address built from this app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        Intent policy = tap(activity, R.id.ll_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Compared as a Uri built from Constants.linkPolicy, so the check follows that constant
        // rather than a fixed string.
        assertEquals(Uri.parse(Constants.linkPolicy), policy.getData());
        Intent manage = tap(activity, R.id.ll_manage_sub);
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        // Manage subscription opens the store's subscription page as a plain VIEW.
        assertEquals("https://play.google.com/store/account/subscriptions", manage.getDataString());
    }

    @Test
    public void premiumOpensPaywallAndCreateOpensGalleryAndCamera() {
        MainActivity activity = MainScreen.start();
        assertEquals(Sub1Activity.class.getName(), tap(activity, R.id.btnPerineum).getComponent().getClassName());

        // The create menu starts open on the first launch.
        assertEquals(ShowPhotoDevice2.class.getName(), tap(activity, R.id.createFromLibrary).getComponent().getClassName());
        // Choosing an item closes the create menu, so buttonAdd must reopen it before the camera
        // item can be tapped.
        assertEquals(View.GONE, activity.findViewById(R.id.menu_show).getVisibility());
        click(activity.findViewById(R.id.buttonAdd));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_show).getVisibility());
        click(activity.findViewById(R.id.createFromImage));
        // The camera item asks for the camera permission first instead of starting the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The user allows the camera.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric delivers no answer by itself, so the test grants the permission and calls
        // back with the request code the activity used.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraXCustomActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(camera.getBooleanExtra("BY_MAIN", false));
    }

    @Test
    public void backShowsRateDialogOnNamedOpenCountsElseExitDialog() {
        MainActivity activity = MainScreen.start();
        StringBuilder rateCounts = new StringBuilder();
        // Counts 1 to 10 each get one back press; a dialog holding a RatingBar is the rate dialog,
        // anything else must be the exit dialog with its OK shown.
        for (int count = 1; count <= 10; count++) {
            // commit writes synchronously, so onBackPressed reads the new count.
            activity.getSharedPreferences("data", 0).edit().putInt("counts", count).commit();
            activity.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (MainScreen.find(dialog.getWindow().getDecorView(), view -> view instanceof RatingBar) != null) {
                rateCounts.append(count).append(' ');
            } else {
                assertTrue(dialog.findViewById(R.id.tvOK).isShown());
            }
            // Each dialog is dismissed before the next press, so every press starts with no dialog
            // open.
            dialog.dismiss();
        }
        // Rate appears at counts 1, 2, 4, 5, 7 and 9; counts 3, 6, 8 and 10 give the exit dialog.
        assertEquals("1 2 4 5 7 9 ", rateCounts.toString());
        // Once rated, back always asks to exit.
        SharePrefUtils.forceRated(activity);
        // Count 1 showed the rate dialog above, so the exit dialog here proves the rated flag
        // overrides the count.
        activity.getSharedPreferences("data", 0).edit().putInt("counts", 1).commit();
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).isShown());
    }
}
