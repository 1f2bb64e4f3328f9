/*
 * Base activity that locks every subclass to portrait in onCreate and offers a connectivity check
 * that delegates to CheckNetwork.
 */
package com.pelveno.reader.editor.fill.sign;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelveno.reader.editor.fill.sign.Util.BBUtils;
import com.pelveno.reader.editor.fill.sign.Util.CheckNetwork;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation helper requires onCreate to have run, so the super call must come first.
        super.onCreate(savedInstanceState);

        // Force portrait orientation onto the Activity.
        BBUtils.forcePortraitOrientation(this);
    }

    public boolean isNetworkConnected() {
        return CheckNetwork.isNetworkConnected(this);
    }
}
