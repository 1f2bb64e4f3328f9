/*
 * Wraps the dialog_rating_app layout, rooted in a ConstraintLayout, in a holder that exposes
 * sixteen descendants: four Buttons, two CardViews, an EditText, three Guidelines, two ImageViews,
 * a RatingBar and three TextViews. The inflate overloads inflate the layout and defer to bind,
 * which is the only caller of the private constructor. bind resolves all sixteen ids before
 * constructing anything, so every returned holder has all fields non-null. Any view missing from
 * the layout shows up as an exception at bind time rather than at first use.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class DialogRatingAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cancel and Send keep the exact casing of their ids, R.id.Cancel and R.id.Send, and bind looks
   * them up under those names.
   */
  @NonNull
  public final Button Cancel;

  @NonNull
  public final Button Send;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final CardView creenFeedback;

  @NonNull
  public final CardView creenRating;

  @NonNull
  public final EditText editFeedback;

  /**
   * The three Guidelines are held like any other view and are required. A layout without any one
   * of them makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RatingBar rtb;

  @NonNull
  public final TextView textbest;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus sixteen views in one fixed order, which the return statement in bind must
   * match. Four of them are Buttons, three are Guidelines and three are TextViews, so a reordered
   * argument still compiles but binds, for example, the btnLater view to the btnRate field.
   */
  private DialogRatingAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button Cancel,
      @NonNull Button Send, @NonNull Button btnLater, @NonNull Button btnRate,
      @NonNull CardView creenFeedback, @NonNull CardView creenRating,
      @NonNull EditText editFeedback, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ImageView imageView, @NonNull ImageView imgIcon,
      @NonNull RatingBar rtb, @NonNull TextView textbest, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.Cancel = Cancel;
    this.Send = Send;
    this.btnLater = btnLater;
    this.btnRate = btnRate;
    this.creenFeedback = creenFeedback;
    this.creenRating = creenRating;
    this.editFeedback = editFeedback;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView = imageView;
    this.imgIcon = imgIcon;
    this.rtb = rtb;
    this.textbest = textbest;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView by hand keeps the attach step in one place.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_rating_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The sixteen lookups run in field order, and each failure breaks straight to the throw, so
    // later lookups are skipped. For a layout lacking both editFeedback and rtb, id is
    // R.id.editFeedback when the break happens, and the message names editFeedback.
    missingId: {
      id = R.id.Cancel;
      Button Cancel = rootView.findViewById(id);
      if (Cancel == null) {
        break missingId;
      }

      id = R.id.Send;
      Button Send = rootView.findViewById(id);
      if (Send == null) {
        break missingId;
      }

      id = R.id.btnLater;
      Button btnLater = rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnRate;
      Button btnRate = rootView.findViewById(id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.creenFeedback;
      CardView creenFeedback = rootView.findViewById(id);
      if (creenFeedback == null) {
        break missingId;
      }

      id = R.id.creenRating;
      CardView creenRating = rootView.findViewById(id);
      if (creenRating == null) {
        break missingId;
      }

      id = R.id.editFeedback;
      EditText editFeedback = rootView.findViewById(id);
      if (editFeedback == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.rtb;
      RatingBar rtb = rootView.findViewById(id);
      if (rtb == null) {
        break missingId;
      }

      id = R.id.textbest;
      TextView textbest = rootView.findViewById(id);
      if (textbest == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups returned non-null. The cast assumes the root
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new DialogRatingAppBinding((ConstraintLayout) rootView, Cancel, Send, btnLater,
          btnRate, creenFeedback, creenRating, editFeedback, guideline1, guideline2, guideline3,
          imageView, imgIcon, rtb, textbest, tvContent, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which concat
    // appends to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
