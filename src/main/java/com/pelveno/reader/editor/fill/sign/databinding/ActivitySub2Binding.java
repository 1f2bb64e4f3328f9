/*
 * Binds the activity_sub2 layout, rooted in a LinearLayout, to typed fields for six child views.
 * It uses the same ID names as activity_sub1 for btnContinue, btnSubscribe, con, imgClose and
 * priceYear, but has a single price field and no policy or terms texts. inflate produces the tree,
 * and bind checks the six IDs in order, throwing a NullPointerException naming the first one
 * absent. A complete set goes through the private constructor, so all fields are non-null.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivitySub2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final LinearLayout btnSubscribe;

  @NonNull
  public final TextView con;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceYear;

  /**
   * Only bind calls this. con, price and priceYear are all TextViews, so the argument order in
   * bind must match this parameter order.
   */
  private ActivitySub2Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnContinue,
      @NonNull LinearLayout btnSubscribe, @NonNull TextView con, @NonNull ImageView imgClose,
      @NonNull TextView price, @NonNull TextView priceYear) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSubscribe = btnSubscribe;
    this.con = con;
    this.imgClose = imgClose;
    this.price = price;
    this.priceYear = priceYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySub2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySub2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind expects. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_sub2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySub2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.btnContinue;
      RelativeLayout btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      LinearLayout btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.con;
      TextView con = rootView.findViewById(id);
      if (con == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Because price is checked before priceYear, if both are missing only price is named.
      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceYear;
      TextView priceYear = rootView.findViewById(id);
      if (priceYear == null) {
        break missingId;
      }

      return new ActivitySub2Binding((LinearLayout) rootView, btnContinue, btnSubscribe, con,
          imgClose, price, priceYear);
    }
    // The integer ID is converted to its full resource name so the message shows which view is
    // absent. An ID unknown to these resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
