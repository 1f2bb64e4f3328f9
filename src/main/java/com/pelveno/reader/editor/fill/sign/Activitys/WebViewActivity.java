/*
 * Shows a fixed web page in a WebView with JavaScript and DOM storage enabled, and switches off
 * the app-resume handling of AppOpenManager for this activity.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.ads.control.admob.AppOpenManager;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.databinding.ActivityWebviewBinding;

public class WebViewActivity extends BaseActivity {

    private ActivityWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        binding.webView.loadUrl("https://gamesnacks.com/");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the handling stays off even after the user comes back to this
        // screen.
        AppOpenManager.getInstance().disableAppResumeWithActivity(WebViewActivity.class);
    }
}
