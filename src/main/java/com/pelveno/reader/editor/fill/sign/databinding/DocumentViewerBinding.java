/*
 * Collects the views of the document_viewer layout, whose RelativeLayout root holds ad containers,
 * a grey overlay, guide and help panels, a page-number overlay and text, a loading view with a
 * ProgressBar, several image buttons and a FASViewPager. inflate builds the tree and passes it to
 * bind, which looks up twenty-three children by ID in a fixed order. bind stops at the first child
 * that is missing and throws a NullPointerException naming it. The root is stored twice, as
 * rootView for getRoot and as the public docviewer field, so callers reach the same RelativeLayout
 * either way.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.Document.FASViewPager;
import com.pelveno.reader.editor.fill.sign.R;

public final class DocumentViewerBinding implements ViewBinding {
  /**
   * Same object as docviewer; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbaner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnPerineum;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so it can never be the cause of a
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout docviewer;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout greyOverlay;

  @NonNull
  public final LinearLayout guideContainer;

  @NonNull
  public final LinearLayout headerMenu;

  @NonNull
  public final ProgressBar loadFile;

  @NonNull
  public final TextView nameFile;

  @NonNull
  public final RelativeLayout pageNumberOverlay;

  @NonNull
  public final TextView pageNumberTxt;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final RelativeLayout relativeHelpCreateFile;

  @NonNull
  public final RelativeLayout relativeMenu;

  @NonNull
  public final ImageView save;

  @NonNull
  public final ImageView showGuide;

  @NonNull
  public final ImageView showMenuSetting;

  @NonNull
  public final ImageView sign;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final LinearLayout userProfileFragment;

  @NonNull
  public final RelativeLayout viewLoad;

  /**
   * Typed as FASViewPager, so the layout's view with ID viewpager must be that class or a
   * subclass; any other class throws ClassCastException at the assignment in bind rather than
   * taking the missing-ID path.
   */
  @NonNull
  public final FASViewPager viewpager;

  /**
   * Takes the root plus twenty-four views, one of which, docviewer, is the root again; private so
   * it is reached only from bind after every lookup succeeded.
   */
  private DocumentViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbaner, @NonNull ImageView btnBack, @NonNull ImageView btnPerineum,
      @NonNull RelativeLayout docviewer, @NonNull FrameLayout frAds,
      @NonNull FrameLayout frameContainer, @NonNull FrameLayout greyOverlay,
      @NonNull LinearLayout guideContainer, @NonNull LinearLayout headerMenu,
      @NonNull ProgressBar loadFile, @NonNull TextView nameFile,
      @NonNull RelativeLayout pageNumberOverlay, @NonNull TextView pageNumberTxt,
      @NonNull ImageView profile, @NonNull RelativeLayout relativeHelpCreateFile,
      @NonNull RelativeLayout relativeMenu, @NonNull ImageView save, @NonNull ImageView showGuide,
      @NonNull ImageView showMenuSetting, @NonNull ImageView sign, @NonNull TextView tvHelp,
      @NonNull LinearLayout userProfileFragment, @NonNull RelativeLayout viewLoad,
      @NonNull FASViewPager viewpager) {
    this.rootView = rootView;
    this.adsbaner = adsbaner;
    this.btnBack = btnBack;
    this.btnPerineum = btnPerineum;
    this.docviewer = docviewer;
    this.frAds = frAds;
    this.frameContainer = frameContainer;
    this.greyOverlay = greyOverlay;
    this.guideContainer = guideContainer;
    this.headerMenu = headerMenu;
    this.loadFile = loadFile;
    this.nameFile = nameFile;
    this.pageNumberOverlay = pageNumberOverlay;
    this.pageNumberTxt = pageNumberTxt;
    this.profile = profile;
    this.relativeHelpCreateFile = relativeHelpCreateFile;
    this.relativeMenu = relativeMenu;
    this.save = save;
    this.showGuide = showGuide;
    this.showMenuSetting = showMenuSetting;
    this.sign = sign;
    this.tvHelp = tvHelp;
    this.userProfileFragment = userProfileFragment;
    this.viewLoad = viewLoad;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view tree is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the RelativeLayout root rather than the parent,
    // which bind relies on for its casts.
    View root = inflater.inflate(R.layout.document_viewer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the single-argument overload never
      // gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id holding the first ID
    // not found in this order. Example: if every view up to btnPerineum exists but fr_ads does
    // not, id is R.id.fr_ads and the later lookups, such as viewpager, are never tried, even if
    // they are also missing.
    missingId: {
      id = R.id.adsbaner;
      LinearLayout adsbaner = rootView.findViewById(id);
      if (adsbaner == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPerineum;
      ImageView btnPerineum = rootView.findViewById(id);
      if (btnPerineum == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by findViewById. If the root is not a RelativeLayout, a
      // ClassCastException is thrown here, before the fr_ads lookup and the rest.
      RelativeLayout docviewer = (RelativeLayout) rootView;

      id = R.id.fr_ads;
      FrameLayout frAds = rootView.findViewById(id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.grey_overlay;
      FrameLayout greyOverlay = rootView.findViewById(id);
      if (greyOverlay == null) {
        // Each check follows the same pattern: findViewById searches the root and its descendants,
        // and null means the ID is not in the inflated tree.
        break missingId;
      }

      id = R.id.guide_container;
      LinearLayout guideContainer = rootView.findViewById(id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.header_menu;
      LinearLayout headerMenu = rootView.findViewById(id);
      if (headerMenu == null) {
        break missingId;
      }

      id = R.id.load_file;
      ProgressBar loadFile = rootView.findViewById(id);
      if (loadFile == null) {
        break missingId;
      }

      id = R.id.nameFile;
      TextView nameFile = rootView.findViewById(id);
      if (nameFile == null) {
        break missingId;
      }

      id = R.id.pageNumberOverlay;
      RelativeLayout pageNumberOverlay = rootView.findViewById(id);
      if (pageNumberOverlay == null) {
        break missingId;
      }

      id = R.id.pageNumberTxt;
      TextView pageNumberTxt = rootView.findViewById(id);
      if (pageNumberTxt == null) {
        break missingId;
      }

      id = R.id.profile;
      ImageView profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.relativeHelpCreateFile;
      RelativeLayout relativeHelpCreateFile = rootView.findViewById(id);
      if (relativeHelpCreateFile == null) {
        break missingId;
      }

      id = R.id.relativeMenu;
      RelativeLayout relativeMenu = rootView.findViewById(id);
      if (relativeMenu == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.showGuide;
      ImageView showGuide = rootView.findViewById(id);
      if (showGuide == null) {
        break missingId;
      }

      id = R.id.showMenuSetting;
      ImageView showMenuSetting = rootView.findViewById(id);
      if (showMenuSetting == null) {
        break missingId;
      }

      id = R.id.sign;
      ImageView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.userProfileFragment;
      LinearLayout userProfileFragment = rootView.findViewById(id);
      if (userProfileFragment == null) {
        break missingId;
      }

      id = R.id.viewLoad;
      RelativeLayout viewLoad = rootView.findViewById(id);
      if (viewLoad == null) {
        break missingId;
      }

      // This is the last lookup; passing its check means all twenty-three children were found.
      id = R.id.viewpager;
      FASViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // This cast of rootView repeats the one made for docviewer, so rootView and docviewer refer
      // to the same RelativeLayout instance.
      return new DocumentViewerBinding((RelativeLayout) rootView, adsbaner, btnBack, btnPerineum,
          docviewer, frAds, frameContainer, greyOverlay, guideContainer, headerMenu, loadFile,
          nameFile, pageNumberOverlay, pageNumberTxt, profile, relativeHelpCreateFile, relativeMenu,
          save, showGuide, showMenuSetting, sign, tvHelp, userProfileFragment, viewLoad, viewpager);
    }
    // getResourceName turns the int ID into a string of the form package:id/entry, so the message
    // for the earlier example ends with id/fr_ads instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
