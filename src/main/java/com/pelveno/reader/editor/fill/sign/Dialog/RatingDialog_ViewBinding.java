/*
 * Wires a RatingDialog to its views: the constructor looks up eight views by id, stores them in
 * the dialog's package-visible fields, and sends the clicks of four buttons to the dialog's single
 * onclick(View) method, which tells them apart by the view's id. unbind reverses this by nulling
 * those fields and detaching the listeners, and it may run only once per binding. The one-argument
 * constructor searches the dialog window's decor view, so the dialog's content must already be set
 * when binding happens.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class RatingDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value means this binding has already been released.
     */
    private RatingDialog target;
    /**
     * The four button views are kept only so unbind can remove their listeners later; the dialog
     * has no fields for them.
     */
    private View rateView;
    private View sendView;
    private View cancelView;
    private View laterView;

    public RatingDialog_ViewBinding(RatingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public RatingDialog_ViewBinding(final RatingDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.rtb = Utils.findRequiredViewAsType(source, R.id.rtb, "field 'rtb'", RatingBar.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        // The layout ids creenFeedback and creenRating feed the fields cardFeddback and
        // cardFRating, so the names differ on the two sides and renaming either one means changing
        // this mapping.
        target.cardFeddback = Utils.findRequiredViewAsType(source, R.id.creenFeedback, "field 'cardFeddback'", CardView.class);
        target.cardFRating = Utils.findRequiredViewAsType(source, R.id.creenRating, "field 'cardFRating'", CardView.class);
        target.editFeedback = Utils.findRequiredViewAsType(source, R.id.editFeedback, "field 'editFeedback'", EditText.class);
        View view;
        // A required lookup throws if the id is missing from source, and the quoted text goes into
        // the error message; any view tree bound here must therefore contain all four buttons.
        view = Utils.findRequiredView(source, R.id.btnRate, "method 'onclick'");
        rateView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap reaches onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Send, "method 'onclick'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Cancel, "method 'onclick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLater, "method 'onclick'");
        laterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RatingDialog target = this.target;
        // A second unbind fails here with a clear message instead of reaching the views below,
        // which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in RatingDialog that reads these fields sees null.
        target.tvTitle = null;
        target.tvContent = null;
        target.rtb = null;
        target.imgIcon = null;
        target.imageView = null;
        target.cardFeddback = null;
        target.cardFRating = null;
        target.editFeedback = null;

        rateView.setOnClickListener(null);
        rateView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        laterView.setOnClickListener(null);
        laterView = null;
    }
}
