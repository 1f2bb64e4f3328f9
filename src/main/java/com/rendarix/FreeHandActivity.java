/*
 * Screen that creates the signature or the initials, switching between drawing and typing while
 * both share one SignatureView. It restores the last colour, typed text and mode from
 * SharePrefUtils. The drawing is parked in mDrawnInk while the user types and handed back when
 * they draw again. A text watcher forwards typing to the view only in typing mode. On save, typed
 * text is turned into ink through getTextInkList, so both modes are stored as the same kind of ink
 * list.
 */
package com.rendarix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.ads.control.billing.AppPurchase;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub1Activity;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub2Activity;
import com.pelveno.reader.editor.fill.sign.Adapters.TextFamilyAdapter;
import com.pelveno.reader.editor.fill.sign.Models.TextFamilyModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.pelveno.reader.editor.fill.sign.databinding.ActivitySignatureBinding;

import java.util.ArrayList;

/**
 * Creates the stored signature, or the initials when the "type" extra is "FASInitials". The user
 * draws it, or types it in one of four fonts; save stores it through SignatureUtils, keeps its
 * colour and text in SharePrefUtils and ends with RESULT_OK.
 */
public class FreeHandActivity extends AppCompatActivity {

    private static final String FREE_HAND_TYPE = "type";
    private static final String FAS_INITIALS = "FASInitials";
    /**
     * Density-independent width, turned into pixels in onCreate.
     */
    private static final float DRAW_STROKE_WIDTH_DP = 3f;

    /**
     * The colours of the black, blue and red buttons.
     */
    private static final int COLOR_BLACK = Color.BLACK;
    private static final int COLOR_BLUE = Color.BLUE;
    private static final int COLOR_RED = Color.RED;

    /**
     * Font choices: the style keys TextFamilyAdapter knows, their fonts and shown names.
     */
    private static final String[] FONT_STYLES = {"better", "beyond", "golden", "suhayla"};
    /**
     * Indexed by the spinner position, so FONTS, FONT_STYLES and FONT_NAMES must keep the same
     * length and order.
     */
    private static final int[] FONTS = {R.font.better_grade, R.font.beyond, R.font.golden_hopes, R.font.suhayla};
    private static final String[] FONT_NAMES = {"Better Grade", "Beyond", "Golden Hopes", "Suhayla"};

    private ActivitySignatureBinding mBinding;
    /**
     * False only for initials. It picks which preference keys are read and written throughout.
     */
    private boolean mIsSignature;
    /**
     * True while drawing, false while typing. setDrawMode keeps it in step with the visible
     * controls and the pref.
     */
    private boolean mDrawMode;
    /**
     * The colour last set through setColor, which save stores.
     */
    private int mColor;
    /**
     * The drawing, put aside while the user types, back when they draw again.
     */
    private ArrayList<ArrayList<Float>> mDrawnInk = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before inflating the layout, or the views keep the device language.
        SystemUtil.setLocale(this);
        mBinding = ActivitySignatureBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // A missing extra, or any value other than FAS_INITIALS, means signature.
        mIsSignature = !FAS_INITIALS.equals(getIntent().getStringExtra(FREE_HAND_TYPE));
        SignatureView inkView = mBinding.inkSignatureOverlayView;
        inkView.setIsSignature(mIsSignature);
        // 3 dp becomes pixels by the screen density, e.g. 6 px at a density of 2.0.
        inkView.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DRAW_STROKE_WIDTH_DP,
                getResources().getDisplayMetrics()));

        // Set before the listeners so the matching colour button starts selected. A saved colour
        // other than black, blue or red leaves no button selected.
        setColor(mIsSignature ? SharePrefUtils.getColorSignature(this) : SharePrefUtils.getColorInitials(this));
        mBinding.btnColorBlack.setOnClickListener(v -> setColor(COLOR_BLACK));
        mBinding.btnColorBlue.setOnClickListener(v -> setColor(COLOR_BLUE));
        mBinding.btnColorRed.setOnClickListener(v -> setColor(COLOR_RED));

        ArrayList<TextFamilyModel> fonts = new ArrayList<>();
        for (int i = 0; i < FONT_STYLES.length; i++) {
            // The shown name becomes the model's content, and the style key becomes its fontStyle.
            fonts.add(new TextFamilyModel(FONT_NAMES[i], FONT_STYLES[i]));
        }
        mBinding.spinner1.setAdapter(new TextFamilyAdapter(this, fonts));
        mBinding.spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The field and the ink view get the same typeface, so the ink made from the text
                // at save looks like what was typed.
                Typeface typeface = ResourcesCompat.getFont(FreeHandActivity.this, FONTS[position]);
                mBinding.textSignature.setTypeface(typeface);
                mBinding.inkSignatureOverlayView.setTypeface(typeface);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The change-font action opens the spinner's drop-down.
        mBinding.actionChangeFont.setOnClickListener(v -> mBinding.spinner1.performClick());

        // Restored before the watcher is added, so this does not reach the ink view yet.
        // setDrawMode(false) at the end passes the text on.
        mBinding.textSignature.setText(mIsSignature ? SharePrefUtils.getTextSignature(this) : SharePrefUtils.getTextInitials(this));
        mBinding.textSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While drawing, typed changes are kept out of the view, whose text must stay
                // empty for the drawing.
                if (!mDrawMode) {
                    mBinding.inkSignatureOverlayView.setTextSignature(s.toString().trim());
                }
            }
        });

        mBinding.actionDraw.setOnClickListener(v -> setDrawMode(true));
        mBinding.actionUseKeyboard.setOnClickListener(v -> setDrawMode(false));
        // In typing mode the view's ink was cleared, so there is no stroke for undo to remove.
        mBinding.actionUndo.setOnClickListener(v -> mBinding.inkSignatureOverlayView.undo());
        mBinding.actionClear.setOnClickListener(v -> {
            // Clear acts on whichever input is live: the strokes while drawing, the text while
            // typing.
            if (mDrawMode) {
                mBinding.inkSignatureOverlayView.clear();
            } else {
                mBinding.textSignature.setText("");
            }
        });
        mBinding.actionSave.setOnClickListener(v -> save());
        mBinding.btnClose.setOnClickListener(v -> finish());

        // The upgrade icon, as on the document screen: hidden once purchased.
        if (AppPurchase.getInstance().isPurchased(this)) {
            mBinding.iapPerineumIcon.setVisibility(View.GONE);
        } else {
            mBinding.iapPerineumIcon.setOnClickListener(v -> {
                // This remote value chooses which of the two upgrade screens opens.
                if (SharePrefRemote.get_config(this, SharePrefRemote.screen_sub_1)) {
                    startActivity(new Intent(this, Sub1Activity.class));
                } else {
                    startActivity(new Intent(this, Sub2Activity.class));
                }
            });
        }

        // This runs last so that the text, typeface and listeners are in place before the mode is
        // applied. It also writes the mode back to the pref.
        setDrawMode(mIsSignature ? SharePrefUtils.getIsSignature(this) : SharePrefUtils.getIsInitials(this));
    }

    private void setColor(int color) {
        mColor = color;
        mBinding.inkSignatureOverlayView.setStrokeColor(color);
        mBinding.textSignature.setTextColor(color);
        // At most one button is selected, the one whose colour equals the chosen one.
        mBinding.btnColorBlack.setSelected(color == COLOR_BLACK);
        mBinding.btnColorBlue.setSelected(color == COLOR_BLUE);
        mBinding.btnColorRed.setSelected(color == COLOR_RED);
    }

    /**
     * Drawing takes touches on the ink view; typing shows the text field and the font choice, and
     * the ink view shows the typed text in the chosen font.
     */
    private void setDrawMode(boolean drawMode) {
        mDrawMode = drawMode;
        SignatureView inkView = mBinding.inkSignatureOverlayView;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (drawMode) {
            // initializeInkList keeps the list itself rather than a copy, so new strokes go
            // straight into mDrawnInk.
            inkView.setTextSignature("");
            inkView.initializeInkList(mDrawnInk);
            mBinding.textSignature.setVisibility(View.GONE);
            mBinding.actionChangeFont.setVisibility(View.GONE);
            mBinding.spinner1.setVisibility(View.GONE);
            imm.hideSoftInputFromWindow(mBinding.textSignature.getWindowToken(), 0);
        } else {
            // The drawing is kept before clearing. clear puts in a new list, so the kept one stays
            // intact.
            mDrawnInk = inkView.getInkList();
            inkView.clear();
            // The view draws text only while it holds no ink, which is why it is cleared first.
            inkView.setTextSignature(mBinding.textSignature.getText().toString().trim());
            mBinding.textSignature.setVisibility(View.VISIBLE);
            mBinding.actionChangeFont.setVisibility(View.VISIBLE);
            mBinding.spinner1.setVisibility(View.VISIBLE);
            mBinding.textSignature.requestFocus();
            imm.showSoftInput(mBinding.textSignature, InputMethodManager.SHOW_IMPLICIT);
        }
        // Touches add strokes only in drawing mode.
        inkView.setEditable(drawMode);
        mBinding.actionDraw.setSelected(drawMode);
        mBinding.actionUseKeyboard.setSelected(!drawMode);
        // The mode is remembered separately for signature and initials, and onCreate restores it.
        if (mIsSignature) {
            SharePrefUtils.setIsDrawSignature(this, drawMode);
        } else {
            SharePrefUtils.setIsDrawInitials(this, drawMode);
        }
    }

    /**
     * Stores the drawing, or the typed text turned into ink, and closes with RESULT_OK. Nothing
     * drawn or typed: nothing happens.
     */
    private void save() {
        SignatureView inkView = mBinding.inkSignatureOverlayView;
        String text = mBinding.textSignature.getText().toString().trim();
        if (!mDrawMode) {
            // The typed text is turned into ink at the view's current size and typeface. An empty
            // text gives an empty list, and save stops below.
            inkView.initializeInkList(inkView.getTextInkList());
        }
        ArrayList<ArrayList<Float>> inkList = inkView.getInkList();
        if (inkList.isEmpty()) {
            return;
        }
        // The box is taken from the same ink that is saved.
        SignatureUtils.saveSignature(this, inkList, inkView.getBoundingBox(), mIsSignature);
        // After a drawing, an empty text is stored so the next visit does not refill the field
        // with old text.
        String storedText = mDrawMode ? "" : text;
        if (mIsSignature) {
            SharePrefUtils.setColorSignature(this, mColor);
            SharePrefUtils.setTextSignature(this, storedText);
        } else {
            SharePrefUtils.setColorInitials(this, mColor);
            SharePrefUtils.setTextInitials(this, storedText);
        }
        SharePrefUtils.forceSignDone(this);
        LogEvent.eventCreateSign(this);
        setResult(RESULT_OK);
        finish();
    }
}
