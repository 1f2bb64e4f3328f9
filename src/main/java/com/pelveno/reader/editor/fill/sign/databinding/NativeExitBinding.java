/*
 * Binds the native_exit ad layout, rooted at a NativeAdView, and exposes its seven required
 * children as final fields, including a MediaView. inflate builds the view tree and passes it to
 * bind. bind resolves each child by ID and returns a binding only if every one exists; otherwise
 * it throws. Instances share no state, and each one refers to a single inflated tree.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelveno.reader.editor.fill.sign.R;

public final class NativeExitBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, so every call yields the same NativeAdView that bind was given.
   */
  @NonNull
  private final NativeAdView rootView;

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

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RelativeLayout adUnitContent;

  private NativeExitBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull RelativeLayout adUnitContent) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adUnitContent = adUnitContent;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the parent's type shape the root's layout params
    // without adding the root yet; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.native_exit, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeExitBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks to the shared throw below; because id is reassigned just
    // before each findViewById, it names the view that failed.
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

      id = R.id.ad_media;
      // findViewById searches the whole tree under rootView, so ad_media may sit at any depth; a
      // view with this ID but of another class fails this assignment with ClassCastException.
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_unit_content;
      RelativeLayout adUnitContent = rootView.findViewById(id);
      if (adUnitContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast fails if the view given to bind is
      // not a NativeAdView.
      return new NativeExitBinding((NativeAdView) rootView, adAdvertiser, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, adUnitContent);
    }
    // Example: with ad_advertiser present but ad_app_icon absent, the first break leaves id at
    // R.id.ad_app_icon, so the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
