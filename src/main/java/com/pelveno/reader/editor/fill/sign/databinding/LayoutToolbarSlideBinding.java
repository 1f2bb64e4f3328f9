/*
 * Binds the layout_toolbar_slide layout, whose root is a framework android.widget.Toolbar, to
 * typed fields for its btnPerineum, back and done images and its title text. inflate builds the
 * view tree and defers to bind, which looks up each child by id and throws naming the first
 * missing one. The root can be reached both through getRoot and through the toolbar field.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class LayoutToolbarSlideBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView btnPerineum;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private LayoutToolbarSlideBinding(@NonNull Toolbar rootView, @NonNull ImageView btnPerineum,
      @NonNull ImageView imgBack, @NonNull ImageView imgDone, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPerineum = btnPerineum;
    this.imgBack = imgBack;
    this.imgDone = imgDone;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the Toolbar itself; if attaching is
    // asked for, it happens on the next line.
    View root = inflater.inflate(R.layout.layout_toolbar_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarSlideBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the view that failed, and the code after the
    // block reports it.
    missingId: {
      id = R.id.btnPerineum;
      ImageView btnPerineum = rootView.findViewById(id);
      if (btnPerineum == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot fail because a view is
      // absent. The cast throws if the root is not a framework Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutToolbarSlideBinding((Toolbar) rootView, btnPerineum, imgBack, imgDone,
          toolbar, tvTitle);
    }
    // Reached only through a break; a layout without tvTitle, for example, ends here with id equal
    // to R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
