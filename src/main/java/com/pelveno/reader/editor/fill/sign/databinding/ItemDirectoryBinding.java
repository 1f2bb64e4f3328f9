/*
 * Holds typed references to a directory list item: a LinearLayout root with a cover ImageView and
 * two TextViews for a count and a name. Both inflate overloads delegate to bind. bind resolves the
 * three views by ID in order and throws NullPointerException naming the first one that is missing.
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

public final class ItemDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCoverAlbum;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewName;

  /**
   * The constructor is private, so instances exist only through bind, which calls it only after
   * every view has been found.
   */
  private ItemDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCoverAlbum, @NonNull TextView textViewCount,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewCoverAlbum = imageViewCoverAlbum;
    this.textViewCount = textViewCount;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only gives the root layout parameters. Attaching
    // happens in addView below, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.image_view_cover_album;
      ImageView imageViewCoverAlbum = rootView.findViewById(id);
      if (imageViewCoverAlbum == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = rootView.findViewById(id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemDirectoryBinding((LinearLayout) rootView, imageViewCoverAlbum, textViewCount,
          textViewName);
    }
    // For example, if only the count label is missing, the cover lookup has passed, id holds
    // R.id.text_view_count, and the message ends with id/text_view_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
