/*
 * Binds the dialog_back_slideshow_ads layout: a LinearLayout root with an ad placeholder
 * FrameLayout and a content FrameLayout, cancel, not-save and save RelativeLayouts, and two
 * TextViews for the title and the done-or-exit label. The inflate overloads build the tree and
 * pass its root to bind, which looks up all seven children by ID in a fixed order. The binding is
 * constructed only when every lookup succeeds; otherwise bind throws with the resource name of the
 * first ID that found nothing.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class DialogBackSlideshowAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final RelativeLayout tvCancel;

  @NonNull
  public final TextView tvDoneOrExit;

  @NonNull
  public final RelativeLayout tvNotSave;

  @NonNull
  public final RelativeLayout tvSave;

  @NonNull
  public final TextView tvTitle;

  private DialogBackSlideshowAdsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAdplaceholder, @NonNull FrameLayout frameContent,
      @NonNull RelativeLayout tvCancel, @NonNull TextView tvDoneOrExit,
      @NonNull RelativeLayout tvNotSave, @NonNull RelativeLayout tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
    this.frameContent = frameContent;
    this.tvCancel = tvCancel;
    this.tvDoneOrExit = tvDoneOrExit;
    this.tvNotSave = tvNotSave;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackSlideshowAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackSlideshowAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a given parent only supplies layout parameters. The addView below
    // attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_back_slideshow_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackSlideshowAdsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // IDs are matched exactly as written, including the mixed forms tv_notSave and tvTitle. For
    // example, if the layout lacked both tv_notSave and tvTitle, the error would name tv_notSave
    // because it is checked earlier.
    missingId: {
      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RelativeLayout tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done_or_exit;
      TextView tvDoneOrExit = rootView.findViewById(id);
      if (tvDoneOrExit == null) {
        break missingId;
      }

      id = R.id.tv_notSave;
      RelativeLayout tvNotSave = rootView.findViewById(id);
      if (tvNotSave == null) {
        break missingId;
      }

      id = R.id.tv_save;
      RelativeLayout tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all seven lookups returned views. The cast still throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogBackSlideshowAdsBinding((LinearLayout) rootView, flAdplaceholder,
          frameContent, tvCancel, tvDoneOrExit, tvNotSave, tvSave, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
