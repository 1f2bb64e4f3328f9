/*
 * Binds the activity_show_pdf layout: a RelativeLayout root holding a PDFView, a banner included
 * as LayoutBannerControlBinding, several ImageViews and TextViews, a ProgressBar, a LinearLayout
 * and RelativeLayout containers. inflate builds the tree and calls bind. bind finds the fifteen
 * required items in declared order, wraps the adsbaner view in its nested binding, and builds the
 * object only when all are present. The first missing ID ends bind with a NullPointerException
 * that names it.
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

import com.ads.control.databinding.LayoutBannerControlBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityShowPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included banner layout, built from the view with ID adsbaner; the
   * banner's own views are reached through this field.
   */
  @NonNull
  public final LayoutBannerControlBinding adsbaner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnFillSign;

  @NonNull
  public final TextView btnTableOfContents;

  @NonNull
  public final ImageView btnf;

  @NonNull
  public final LinearLayout fillandsign;

  @NonNull
  public final ImageView imgFillSign;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final LinearLayout lnToolbar;

  @NonNull
  public final ProgressBar loadFilePdf;

  @NonNull
  public final TextView nameFile;

  @NonNull
  public final TextView numberPages;

  @NonNull
  public final RelativeLayout pageNumberOverlay;

  /**
   * PDFView comes from the PDF viewer library imported above; this binding only finds it and does
   * not configure it.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView viewRight;

  private ActivityShowPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBannerControlBinding adsbaner, @NonNull ImageView btnBack,
      @NonNull TextView btnFillSign, @NonNull TextView btnTableOfContents, @NonNull ImageView btnf,
      @NonNull LinearLayout fillandsign, @NonNull ImageView imgFillSign,
      @NonNull RelativeLayout linearLayout, @NonNull LinearLayout lnToolbar,
      @NonNull ProgressBar loadFilePdf, @NonNull TextView nameFile, @NonNull TextView numberPages,
      @NonNull RelativeLayout pageNumberOverlay, @NonNull PDFView pdfView,
      @NonNull ImageView viewRight) {
    this.rootView = rootView;
    this.adsbaner = adsbaner;
    this.btnBack = btnBack;
    this.btnFillSign = btnFillSign;
    this.btnTableOfContents = btnTableOfContents;
    this.btnf = btnf;
    this.fillandsign = fillandsign;
    this.imgFillSign = imgFillSign;
    this.linearLayout = linearLayout;
    this.lnToolbar = lnToolbar;
    this.loadFilePdf = loadFilePdf;
    this.nameFile = nameFile;
    this.numberPages = numberPages;
    this.pageNumberOverlay = pageNumberOverlay;
    this.pdfView = pdfView;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_show_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPdfBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the ID that returned null.
    int id;
    missingId: {
      id = R.id.adsbaner;
      // Kept as a plain View because the nested binding does its own lookups inside it.
      View adsbaner = rootView.findViewById(id);
      if (adsbaner == null) {
        break missingId;
      }
      // Built before btnBack is checked, so if a later view is missing, this nested binding is
      // discarded when bind throws.
      LayoutBannerControlBinding binding_adsbaner = LayoutBannerControlBinding.bind(adsbaner);

      id = R.id.btnBack;
      // findViewById is generic, so a view with this ID of a different class throws
      // ClassCastException at the assignment rather than returning null.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFillSign;
      TextView btnFillSign = rootView.findViewById(id);
      if (btnFillSign == null) {
        break missingId;
      }

      id = R.id.btnTableOfContents;
      TextView btnTableOfContents = rootView.findViewById(id);
      if (btnTableOfContents == null) {
        break missingId;
      }

      id = R.id.btnf;
      ImageView btnf = rootView.findViewById(id);
      if (btnf == null) {
        break missingId;
      }

      id = R.id.fillandsign;
      LinearLayout fillandsign = rootView.findViewById(id);
      if (fillandsign == null) {
        break missingId;
      }

      id = R.id.imgFillSign;
      ImageView imgFillSign = rootView.findViewById(id);
      if (imgFillSign == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      RelativeLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lnToolbar;
      LinearLayout lnToolbar = rootView.findViewById(id);
      if (lnToolbar == null) {
        break missingId;
      }

      id = R.id.load_file_pdf;
      ProgressBar loadFilePdf = rootView.findViewById(id);
      if (loadFilePdf == null) {
        break missingId;
      }

      id = R.id.nameFile;
      TextView nameFile = rootView.findViewById(id);
      if (nameFile == null) {
        break missingId;
      }

      id = R.id.number_pages;
      TextView numberPages = rootView.findViewById(id);
      if (numberPages == null) {
        break missingId;
      }

      id = R.id.pageNumberOverlay;
      RelativeLayout pageNumberOverlay = rootView.findViewById(id);
      if (pageNumberOverlay == null) {
        break missingId;
      }

      // The lookup needs this ID to belong to a PDFView, or the assignment throws
      // ClassCastException.
      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.viewRight;
      ImageView viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Four TextViews and four
      // ImageViews share types, so swapping two of the same type would still compile but wire the
      // wrong views to the fields.
      return new ActivityShowPdfBinding((RelativeLayout) rootView, binding_adsbaner, btnBack,
          btnFillSign, btnTableOfContents, btnf, fillandsign, imgFillSign, linearLayout, lnToolbar,
          loadFilePdf, nameFile, numberPages, pageNumberOverlay, pdfView, viewRight);
    }
    // The message carries the full name, for example "com.pelveno.reader.editor.fill.sign:id/pdfView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
