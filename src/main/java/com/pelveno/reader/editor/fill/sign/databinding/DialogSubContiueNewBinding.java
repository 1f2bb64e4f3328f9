/*
 * Holds typed references to the views of the dialog_sub_contiue_new layout: a close image, a
 * LinearLayout with ID btnContinue, two images, an inner LinearLayout, and text views with IDs
 * tv_discount_year and tv_price_year. Both inflate overloads end in bind. bind looks up each child
 * by ID, stops at the first one absent, and only calls the private constructor when all seven are
 * found. Callers use getRoot as the dialog content and the public fields to set text and
 * listeners.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class DialogSubContiueNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView tvDiscountYear;

  @NonNull
  public final TextView tvPriceYear;

  /**
   * Private, so every instance comes from bind after all seven lookups succeeded; the final fields
   * then stay tied to that one view tree.
   */
  private DialogSubContiueNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnContinue, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout4,
      @NonNull TextView tvDiscountYear, @NonNull TextView tvPriceYear) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.linearLayout4 = linearLayout4;
    this.tvDiscountYear = tvDiscountYear;
    this.tvPriceYear = tvPriceYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubContiueNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubContiueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the returned view as the layout's own top view rather than the
    // parent, so bind can cast it; the parent, when given, only supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_sub_contiue_new, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent when attachToParent is true; the single-argument
      // overload never takes it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubContiueNewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the first view, in field
    // order, that findViewById did not return. Example: if btnClose is found but btnContinue is
    // not, id stays R.id.btnContinue and the message ends with a name of the form
    // package:id/btnContinue.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      LinearLayout btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.tv_discount_year;
      TextView tvDiscountYear = rootView.findViewById(id);
      if (tvDiscountYear == null) {
        break missingId;
      }

      id = R.id.tv_price_year;
      TextView tvPriceYear = rootView.findViewById(id);
      if (tvPriceYear == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs the view passed to bind to be a
      // LinearLayout itself, otherwise it throws ClassCastException.
      return new DialogSubContiueNewBinding((LinearLayout) rootView, btnClose, btnContinue,
          imageView3, imageView4, linearLayout4, tvDiscountYear, tvPriceYear);
    }
    // getResourceName turns the int ID into a readable resource name so the exception names the
    // layout child, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
