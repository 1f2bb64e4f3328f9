/*
 * Binds ShowPdfActivity's annotated fields to views from a root view, and routes taps on the back
 * button to onBack. unbind reverses this, clearing the fields and the listener so the activity's
 * views are no longer referenced.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.pelveno.reader.editor.fill.sign.R;

public class ShowPdfActivity_ViewBinding implements Unbinder {
  private ShowPdfActivity target;

  private View btnBackView;

  public ShowPdfActivity_ViewBinding(ShowPdfActivity target) {
    // Uses the window's decor view as the root, so any view id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPdfActivity_ViewBinding(final ShowPdfActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or has the wrong type, and the description
    // string names the field in the error.
    target.imgFillSign = Utils.findRequiredViewAsType(source, R.id.imgFillSign, "field 'imgFillSign'", ImageView.class);
    target.viewRight = Utils.findRequiredViewAsType(source, R.id.viewRight, "field 'viewRight'", ImageView.class);
    target.load_file_pdf = Utils.findRequiredViewAsType(source, R.id.load_file_pdf, "field 'load_file_pdf'", ProgressBar.class);
    target.number_pages = Utils.findRequiredViewAsType(source, R.id.number_pages, "field 'number_pages'", TextView.class);
    target.btnf = Utils.findRequiredViewAsType(source, R.id.btnf, "field 'btnf'", ImageView.class);
    target.btnTableOfContents = Utils.findRequiredViewAsType(source, R.id.btnTableOfContents, "field 'btnTableOfContents'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.pageNumberOverlay = Utils.findRequiredViewAsType(source, R.id.pageNumberOverlay, "field 'pageNumberOverlay'", RelativeLayout.class);
    target.nameFile = Utils.findRequiredViewAsType(source, R.id.nameFile, "field 'nameFile'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so onBack, and with it the start of
    // MainActivity, runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ShowPdfActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFillSign = null;
    target.viewRight = null;
    target.load_file_pdf = null;
    target.number_pages = null;
    target.btnf = null;
    target.btnTableOfContents = null;
    target.pdfView = null;
    target.pageNumberOverlay = null;
    target.nameFile = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
