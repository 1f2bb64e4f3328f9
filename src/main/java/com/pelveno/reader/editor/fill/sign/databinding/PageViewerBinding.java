/*
 * Holds typed references to the views of the page_viewer layout. An instance comes either from
 * inflate, which builds the layout and passes its root to bind, or from bind on a root the caller
 * already has. bind resolves each required child by id in a fixed order and throws on the first
 * one missing, so a returned instance never holds a null field. The root must be a RelativeLayout,
 * and relAddView points at that same root.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class PageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar Progress;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LinearLayout linlaProgress;

  @NonNull
  public final RelativeLayout pageview;

  /**
   * Same object as the root returned by getRoot; bind sets it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout relAddView;

  @NonNull
  public final RelativeLayout scrollview;

  private PageViewerBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar Progress,
      @NonNull ImageView imageview, @NonNull LinearLayout linlaProgress,
      @NonNull RelativeLayout pageview, @NonNull RelativeLayout relAddView,
      @NonNull RelativeLayout scrollview) {
    this.rootView = rootView;
    this.Progress = Progress;
    this.imageview = imageview;
    this.linlaProgress = linlaProgress;
    this.pageview = pageview;
    this.relAddView = relAddView;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, and the add happens in the next
    // step. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.page_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the view that failed. If
      // Progress and imageview are both missing, only Progress is reported because it is checked
      // first.
      id = R.id.Progress;
      ProgressBar Progress = rootView.findViewById(id);
      if (Progress == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.linlaProgress;
      LinearLayout linlaProgress = rootView.findViewById(id);
      if (linlaProgress == null) {
        break missingId;
      }

      id = R.id.pageview;
      RelativeLayout pageview = rootView.findViewById(id);
      if (pageview == null) {
        break missingId;
      }

      // A cast rather than a lookup: a root that is not a RelativeLayout throws ClassCastException
      // here, before scrollview is checked.
      RelativeLayout relAddView = (RelativeLayout) rootView;

      id = R.id.scrollview;
      RelativeLayout scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      return new PageViewerBinding((RelativeLayout) rootView, Progress, imageview, linlaProgress,
          pageview, relAddView, scrollview);
    }
    // Reached only through a break; the failing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
