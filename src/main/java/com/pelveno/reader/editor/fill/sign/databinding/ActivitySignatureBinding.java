/*
 * Binds the activity_signature layout to nineteen typed views, among them the action buttons, the
 * colour choices, a text field, a spinner and a SignatureView. The inflate overloads build the
 * tree from that layout, optionally attach it to a parent, and pass the root to bind. bind
 * searches the views in field order and builds the holder only when every one was found; otherwise
 * it throws a NullPointerException naming the first id it could not find. The holder keeps no
 * other state, so callers work directly with the public final view fields.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;
import com.rendarix.SignatureView;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionChangeFont;

  @NonNull
  public final RelativeLayout actionClear;

  @NonNull
  public final RelativeLayout actionDraw;

  @NonNull
  public final RelativeLayout actionSave;

  @NonNull
  public final RelativeLayout actionUndo;

  @NonNull
  public final RelativeLayout actionUseKeyboard;

  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final ImageView btnColorBlack;

  @NonNull
  public final ImageView btnColorBlue;

  @NonNull
  public final ImageView btnColorRed;

  @NonNull
  public final FrameLayout drawingView;

  @NonNull
  public final LinearLayout groupDraw;

  @NonNull
  public final ImageView iapPerineumIcon;

  @NonNull
  public final SignatureView inkSignatureOverlayView;

  @NonNull
  public final LinearLayout listMenu;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final EditText textSignature;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout viewMargin;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already found; nothing is copied or validated here.
   */
  private ActivitySignatureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionChangeFont, @NonNull RelativeLayout actionClear,
      @NonNull RelativeLayout actionDraw, @NonNull RelativeLayout actionSave,
      @NonNull RelativeLayout actionUndo, @NonNull RelativeLayout actionUseKeyboard,
      @NonNull RelativeLayout btnClose, @NonNull ImageView btnColorBlack,
      @NonNull ImageView btnColorBlue, @NonNull ImageView btnColorRed,
      @NonNull FrameLayout drawingView, @NonNull LinearLayout groupDraw,
      @NonNull ImageView iapPerineumIcon, @NonNull SignatureView inkSignatureOverlayView,
      @NonNull LinearLayout listMenu, @NonNull Spinner spinner1, @NonNull EditText textSignature,
      @NonNull TextView titleText, @NonNull LinearLayout viewMargin) {
    this.rootView = rootView;
    this.actionChangeFont = actionChangeFont;
    this.actionClear = actionClear;
    this.actionDraw = actionDraw;
    this.actionSave = actionSave;
    this.actionUndo = actionUndo;
    this.actionUseKeyboard = actionUseKeyboard;
    this.btnClose = btnClose;
    this.btnColorBlack = btnColorBlack;
    this.btnColorBlue = btnColorBlue;
    this.btnColorRed = btnColorRed;
    this.drawingView = drawingView;
    this.groupDraw = groupDraw;
    this.iapPerineumIcon = iapPerineumIcon;
    this.inkSignatureOverlayView = inkSignatureOverlayView;
    this.listMenu = listMenu;
    this.spinner1 = spinner1;
    this.textSignature = textSignature;
    this.titleText = titleText;
    this.viewMargin = viewMargin;
  }

  /**
   * Gives the RelativeLayout root with its concrete type; bind's cast ensures it really is one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attachment, so the root starts
   * without container layout params.
   */
  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the new root, not the parent,
    // while a non-null parent still shapes the generated layout params.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    // This branch dereferences parent, so a true flag requires a non-null parent; the root is
    // attached after inflation and before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported when several are absent. If
    // action_changeFont and spinner1 were both missing, the first check breaks at once and only
    // action_changeFont is named.
    missingId: {
      id = R.id.action_changeFont;
      RelativeLayout actionChangeFont = rootView.findViewById(id);
      if (actionChangeFont == null) {
        break missingId;
      }

      id = R.id.action_clear;
      RelativeLayout actionClear = rootView.findViewById(id);
      if (actionClear == null) {
        break missingId;
      }

      // The resource entry is action_Draw with a capital D, while the field is actionDraw; a
      // search by field name must use this spelling.
      id = R.id.action_Draw;
      RelativeLayout actionDraw = rootView.findViewById(id);
      if (actionDraw == null) {
        break missingId;
      }

      id = R.id.action_save;
      RelativeLayout actionSave = rootView.findViewById(id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.action_undo;
      RelativeLayout actionUndo = rootView.findViewById(id);
      if (actionUndo == null) {
        break missingId;
      }

      id = R.id.action_useKeyboard;
      RelativeLayout actionUseKeyboard = rootView.findViewById(id);
      if (actionUseKeyboard == null) {
        break missingId;
      }

      id = R.id.btnClose;
      RelativeLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_color_black;
      ImageView btnColorBlack = rootView.findViewById(id);
      if (btnColorBlack == null) {
        break missingId;
      }

      id = R.id.btn_color_blue;
      ImageView btnColorBlue = rootView.findViewById(id);
      if (btnColorBlue == null) {
        break missingId;
      }

      id = R.id.btn_color_red;
      ImageView btnColorRed = rootView.findViewById(id);
      if (btnColorRed == null) {
        break missingId;
      }

      id = R.id.drawingView;
      FrameLayout drawingView = rootView.findViewById(id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.group_draw;
      LinearLayout groupDraw = rootView.findViewById(id);
      if (groupDraw == null) {
        break missingId;
      }

      id = R.id.iap_perineum_icon;
      ImageView iapPerineumIcon = rootView.findViewById(id);
      if (iapPerineumIcon == null) {
        break missingId;
      }

      id = R.id.inkSignatureOverlayView;
      // The view with this id must be a SignatureView or a subclass of it. Assigning the generic
      // findViewById result inserts a cast, so a different view class throws ClassCastException
      // rather than reaching the null check.
      SignatureView inkSignatureOverlayView = rootView.findViewById(id);
      if (inkSignatureOverlayView == null) {
        break missingId;
      }

      id = R.id.listMenu;
      LinearLayout listMenu = rootView.findViewById(id);
      if (listMenu == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = rootView.findViewById(id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.textSignature;
      EditText textSignature = rootView.findViewById(id);
      if (textSignature == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewMargin;
      LinearLayout viewMargin = rootView.findViewById(id);
      if (viewMargin == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast needs the layout's root element
      // to be a RelativeLayout, or it throws ClassCastException.
      return new ActivitySignatureBinding((RelativeLayout) rootView, actionChangeFont, actionClear,
          actionDraw, actionSave, actionUndo, actionUseKeyboard, btnClose, btnColorBlack,
          btnColorBlue, btnColorRed, drawingView, groupDraw, iapPerineumIcon, inkSignatureOverlayView,
          listMenu, spinner1, textSignature, titleText, viewMargin);
    }
    // After a break, id holds the failing lookup's id. getResourceName turns that number into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
