/*
 * Gives typed access to the fourteen views of the activity_pay_iap layout, whose root is a
 * RelativeLayout. Instances are built only through bind, called either directly on an existing
 * root or via inflate, which creates the layout first. bind looks up every id below the root in a
 * fixed order and builds the instance only once all of them are found. No field refers to the
 * root, so each of the fourteen comes from an id lookup.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityPayIapBinding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot. The cast at construction is the only place
   * its type is checked.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final RelativeLayout btnPayMonth;

  @NonNull
  public final RelativeLayout btnPayYear;

  @NonNull
  public final ImageView icPayMonth;

  @NonNull
  public final ImageView icPayYear;

  @NonNull
  public final LinearLayout liContent;

  @NonNull
  public final LinearLayout liTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout reHeader;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  /**
   * Declared as plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View viewLayout;

  @NonNull
  public final RelativeLayout viewLoad;

  /**
   * Private; bind calls it only after every lookup has returned a non-null view.
   */
  private ActivityPayIapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnContinue, @NonNull RelativeLayout btnPayMonth,
      @NonNull RelativeLayout btnPayYear, @NonNull ImageView icPayMonth,
      @NonNull ImageView icPayYear, @NonNull LinearLayout liContent, @NonNull LinearLayout liTitle,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout reHeader, @NonNull TextView tvMonth,
      @NonNull TextView tvYear, @NonNull View viewLayout, @NonNull RelativeLayout viewLoad) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnPayMonth = btnPayMonth;
    this.btnPayYear = btnPayYear;
    this.icPayMonth = icPayMonth;
    this.icPayYear = icPayYear;
    this.liContent = liContent;
    this.liTitle = liTitle;
    this.progressBar = progressBar;
    this.reHeader = reHeader;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.viewLayout = viewLayout;
    this.viewLoad = viewLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayIapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attachment happens through addView below. A true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_pay_iap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a failed lookup leaves the new root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayIapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The first null wins: if btnPayYear and tvMonth are both absent, the message names
    // btnPayYear, because it is checked earlier.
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

      id = R.id.btnPayMonth;
      // The generic findViewById result is cast on assignment, so a view under this id that is not
      // a RelativeLayout throws ClassCastException rather than the missing-view error.
      RelativeLayout btnPayMonth = rootView.findViewById(id);
      if (btnPayMonth == null) {
        break missingId;
      }

      id = R.id.btnPayYear;
      RelativeLayout btnPayYear = rootView.findViewById(id);
      if (btnPayYear == null) {
        break missingId;
      }

      id = R.id.icPayMonth;
      ImageView icPayMonth = rootView.findViewById(id);
      if (icPayMonth == null) {
        break missingId;
      }

      id = R.id.icPayYear;
      ImageView icPayYear = rootView.findViewById(id);
      if (icPayYear == null) {
        break missingId;
      }

      id = R.id.liContent;
      LinearLayout liContent = rootView.findViewById(id);
      if (liContent == null) {
        break missingId;
      }

      id = R.id.liTitle;
      LinearLayout liTitle = rootView.findViewById(id);
      if (liTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reHeader;
      RelativeLayout reHeader = rootView.findViewById(id);
      if (reHeader == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      View viewLayout = rootView.findViewById(id);
      if (viewLayout == null) {
        break missingId;
      }

      id = R.id.viewLoad;
      RelativeLayout viewLoad = rootView.findViewById(id);
      if (viewLoad == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a RelativeLayout throws
      // ClassCastException here, even though every child was found.
      return new ActivityPayIapBinding((RelativeLayout) rootView, btnClose, btnContinue,
          btnPayMonth, btnPayYear, icPayMonth, icPayYear, liContent, liTitle, progressBar, reHeader,
          tvMonth, tvYear, viewLayout, viewLoad);
    }
    // Turns the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
