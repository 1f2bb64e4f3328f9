/*
 * Binds the max_native_custom_ad_small layout, a small native ad card rooted at a
 * ConstraintLayout. Its typed fields cover the advertiser, app icon, body, call-to-action button
 * and headline, an options FrameLayout and a plain textView. inflate inflates the layout and
 * forwards its root to bind. bind looks up the seven children by id in declaration order and
 * either throws for the first missing one or builds the binding. The instance only holds
 * references, so whatever fills these views works on the same objects the layout holds.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class MaxNativeCustomAdSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * A FrameLayout slot with id ad_options_view; bind requires it to be present like every other
   * child, and nothing in this class puts content in it.
   */
  @NonNull
  public final FrameLayout adOptionsView;

  /**
   * Found by the id textView, unlike the ad_-prefixed children; it is a child of the root, not the
   * root.
   */
  @NonNull
  public final TextView textView;

  private MaxNativeCustomAdSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull FrameLayout adOptionsView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adOptionsView = adOptionsView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxNativeCustomAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxNativeCustomAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached; with true it is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.max_native_custom_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxNativeCustomAdSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out here. Because id is assigned before each lookup, it always names
    // the view that was not found.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_options_view;
      FrameLayout adOptionsView = rootView.findViewById(id);
      if (adOptionsView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found.
      return new MaxNativeCustomAdSmallBinding((ConstraintLayout) rootView, adAdvertiser, adAppIcon,
          adBody, adCallToAction, adHeadline, adOptionsView, textView);
    }
    // A card layout without ad_options_view, for example, is reported by its full resource name
    // ending in id/ad_options_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
