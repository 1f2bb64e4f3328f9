/*
 * Opens the main screen, taps the drawer's game item and builds the WebViewActivity it started;
 * the WebView shadow records the requested address without any network, and the test checks that
 * address and that JavaScript and DOM storage are on.
 */
package com.pelveno.reader.editor.fill.sign.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.WebViewActivity;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's games page: WebViewActivity loads its page (there is no network here). */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        app = HostDevice.prepare();
    }

    @Test
    public void theDrawerGameItemLoadsTheGamesPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        // The click only records a started intent, so the next line builds that activity from it.
        main.findViewById(R.id.ll_game).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The shadow keeps the last address passed to loadUrl.
        assertEquals("https://gamesnacks.com/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
    }
}
