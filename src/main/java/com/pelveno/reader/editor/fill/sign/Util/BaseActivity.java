package com.pelveno.reader.editor.fill.sign.Util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before the orientation request, as forcePortraitOrientation
        // requires.
        super.onCreate(savedInstanceState);

        // Force portrait orientation onto the Activity.
        BBUtils.forcePortraitOrientation(this);
    }
}
