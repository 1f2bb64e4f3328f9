/*
 * Binds the activity_show_photo_device layout, whose root is a RelativeLayout, to thirteen typed
 * child views. inflate builds the tree and delegates to bind, which finds each required view by id
 * in a fixed order and only then calls the private constructor. If any lookup returns null, the
 * sequence stops at that point and a NullPointerException reports the resource name of the first
 * absent id. A returned binding therefore never has a null field, and the views it holds belong to
 * the tree returned by getRoot.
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
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityShowPhotoDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout docDetectionDocumentEmptyState;

  @NonNull
  public final AppCompatButton docDetectionOpenLibraryBar;

  @NonNull
  public final LinearLayout docDetectionPhotoEmptyState;

  @NonNull
  public final RecyclerView docDetectionRecyclerView;

  @NonNull
  public final TextView docDetectionStatusText;

  @NonNull
  public final SwitchCompat docDetectionToggle;

  @NonNull
  public final RelativeLayout docDetectionTopBar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ProgressBar loadFile;

  @NonNull
  public final TextView searchMoreMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout viewLoad;

  /**
   * Only bind calls this, after all thirteen lookups succeeded, so each argument is a non-null
   * view from the same tree.
   */
  private ActivityShowPhotoDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout docDetectionDocumentEmptyState,
      @NonNull AppCompatButton docDetectionOpenLibraryBar,
      @NonNull LinearLayout docDetectionPhotoEmptyState,
      @NonNull RecyclerView docDetectionRecyclerView, @NonNull TextView docDetectionStatusText,
      @NonNull SwitchCompat docDetectionToggle, @NonNull RelativeLayout docDetectionTopBar,
      @NonNull ImageView imgBack, @NonNull ImageView imgDone, @NonNull ProgressBar loadFile,
      @NonNull TextView searchMoreMessage, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout viewLoad) {
    this.rootView = rootView;
    this.docDetectionDocumentEmptyState = docDetectionDocumentEmptyState;
    this.docDetectionOpenLibraryBar = docDetectionOpenLibraryBar;
    this.docDetectionPhotoEmptyState = docDetectionPhotoEmptyState;
    this.docDetectionRecyclerView = docDetectionRecyclerView;
    this.docDetectionStatusText = docDetectionStatusText;
    this.docDetectionToggle = docDetectionToggle;
    this.docDetectionTopBar = docDetectionTopBar;
    this.imgBack = imgBack;
    this.imgDone = imgDone;
    this.loadFile = loadFile;
    this.searchMoreMessage = searchMoreMessage;
    this.toolbar = toolbar;
    this.viewLoad = viewLoad;
  }

  /**
   * Narrows the ViewBinding root to RelativeLayout, which matches the cast performed in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: no parent is used for layout params and nothing is attached.
   */
  @NonNull
  public static ActivityShowPhotoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPhotoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is deferred, so the inflater can build matching
    // layout params. With false it returns the inflated root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_show_photo_device, parent, false);
    // addView runs on parent only on this branch, so a null parent is acceptable only while
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPhotoDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before calling findViewById, so a break always carries the id that
    // failed. For example, if the first six views exist but doc_detection_top_bar does not, the
    // block ends with id set to R.id.doc_detection_top_bar and later views are never searched.
    missingId: {
      id = R.id.doc_detection_document_empty_state;
      // findViewById is generic, so assigning to a typed local inserts a cast. A view that exists
      // but has another class fails with ClassCastException instead of the missing-view message.
      LinearLayout docDetectionDocumentEmptyState = rootView.findViewById(id);
      if (docDetectionDocumentEmptyState == null) {
        break missingId;
      }

      id = R.id.doc_detection_open_library_bar;
      AppCompatButton docDetectionOpenLibraryBar = rootView.findViewById(id);
      if (docDetectionOpenLibraryBar == null) {
        break missingId;
      }

      id = R.id.doc_detection_photo_empty_state;
      LinearLayout docDetectionPhotoEmptyState = rootView.findViewById(id);
      if (docDetectionPhotoEmptyState == null) {
        break missingId;
      }

      id = R.id.doc_detection_recycler_view;
      RecyclerView docDetectionRecyclerView = rootView.findViewById(id);
      if (docDetectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.doc_detection_status_text;
      TextView docDetectionStatusText = rootView.findViewById(id);
      if (docDetectionStatusText == null) {
        break missingId;
      }

      id = R.id.doc_detection_toggle;
      SwitchCompat docDetectionToggle = rootView.findViewById(id);
      if (docDetectionToggle == null) {
        break missingId;
      }

      id = R.id.doc_detection_top_bar;
      RelativeLayout docDetectionTopBar = rootView.findViewById(id);
      if (docDetectionTopBar == null) {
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

      id = R.id.load_file;
      ProgressBar loadFile = rootView.findViewById(id);
      if (loadFile == null) {
        break missingId;
      }

      id = R.id.search_more_message;
      TextView searchMoreMessage = rootView.findViewById(id);
      if (searchMoreMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The declared type is the platform android.widget.Toolbar, so the view with this id must be
      // that class or a subclass of it.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewLoad;
      RelativeLayout viewLoad = rootView.findViewById(id);
      if (viewLoad == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a RelativeLayout; the lookups
      // above do not check this.
      return new ActivityShowPhotoDeviceBinding((RelativeLayout) rootView,
          docDetectionDocumentEmptyState, docDetectionOpenLibraryBar, docDetectionPhotoEmptyState,
          docDetectionRecyclerView, docDetectionStatusText, docDetectionToggle, docDetectionTopBar,
          imgBack, imgDone, loadFile, searchMoreMessage, toolbar, viewLoad);
    }
    // Runs only after a break. id names the first view that was not found, and getResourceName
    // turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
