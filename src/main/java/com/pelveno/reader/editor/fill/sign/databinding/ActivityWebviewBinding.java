/*
 * Binds the activity_webview layout, exposing its FrameLayout root as container and the WebView
 * found under it. Both inflate methods end in bind. Its only lookup is the WebView; if that is
 * missing, binding throws a NullPointerException naming the ID.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root; attaching, when asked
    // for, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast without a lookup; a root of another type throws
      // ClassCastException here, before any ID is read, so the message below is never reached.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((FrameLayout) rootView, container, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
