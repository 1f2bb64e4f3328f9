// Stand-in for com.ads.control.databinding.LayoutBannerControlBinding of the ads wrapper library (not served).
package com.ads.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the wrapper's banner area (an included layout); it holds the area's root view. */
public final class LayoutBannerControlBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LayoutBannerControlBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerControlBinding bind(@NonNull View rootView) {
        return new LayoutBannerControlBinding(rootView);
    }
}
