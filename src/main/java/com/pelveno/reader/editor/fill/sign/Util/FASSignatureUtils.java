/*
 * Shows a focusable popup under the given parent view with one row for the signature and one for
 * the initials, and handles the taps on it. Each row either holds a view of the stored freehand
 * drawing, whose tap adds a signature or initials element to a FASDocumentViewer, or a create
 * button that starts FreeHandActivity for a result. showSignatureMenu fills the static context,
 * activity, layout and popup fields that every other method reads, so it must run before any of
 * them. dismissSignatureMenu clears the layout, so the row methods need a fresh showSignatureMenu
 * after a dismissal.
 */
package com.pelveno.reader.editor.fill.sign.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelveno.reader.editor.fill.sign.DataStorage.Element;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.rendarix.FreeHandActivity;
import com.rendarix.SignatureUtils;
import com.rendarix.SignatureView;

public class FASSignatureUtils {

    /**
     * Static state shared by all methods and listeners; it is replaced on each showSignatureMenu
     * call, so only the most recent menu is tracked.
     */
    private static Context mCtx;
    private static Activity mActivity;
    private static ViewGroup mParentView;
    private static View mSignatureLayout;
    private static PopupWindow sSignaturePopUpMenu = null;

    /**
     * Request codes passed to startActivityForResult, so the calling activity's onActivityResult
     * can tell a drawn signature from drawn initials.
     */
    public static final int SELECT_SIGNATURE = 1003;
    public static final int SELECT_INITIALS = 1004;
    private static final String FAS_SIGNATURE = "FASSignature";
    private static final String FAS_INITIALS = "FASInitials";
    private static String FREE_HAND_TYPE = "type";

    public static void showSignatureMenu(final Activity mActivity, final ViewGroup parentView, float pdfFactor) {
        //set language for the app
        SystemUtil.setLocale(mActivity);
        mParentView = parentView;
        FASSignatureUtils.mActivity = mActivity;
        mCtx = mActivity.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        mSignatureLayout = inflater.inflate(R.layout.signature_layout,
                (ViewGroup) mActivity.findViewById(R.id.signature_menu));
        // The width is the menu width plus 10 px. The height fits two button rows plus 10 px: with
        // a 60 px button height it is 130 px.
        int width = mCtx.getResources().getDimensionPixelSize(R.dimen.sign_menu_width) + 10;
        int height = mCtx.getResources().getDimensionPixelSize(R.dimen.sign_button_height)*2 + 10;


        sSignaturePopUpMenu = new PopupWindow(mSignatureLayout);
        sSignaturePopUpMenu.setWidth(width);
        sSignaturePopUpMenu.setHeight(height);
        // Focusable lets the popup take focus and receive key events while it is shown.
        sSignaturePopUpMenu.setFocusable(true);

        // Both rows are built before the popup is shown, so it opens already holding either the
        // stored drawing or the create button for each.
        showSignatureSubMenu(true);
        showSignatureSubMenu(false);

        sSignaturePopUpMenu.setBackgroundDrawable(
                mActivity.getResources().getDrawable(R.drawable.my_custom_background));
        sSignaturePopUpMenu.setElevation(12.0F);
        // Offsets are relative to the top of the parent: with a 60 px button height, x is 130 px
        // and y is 90 px.
        sSignaturePopUpMenu.showAtLocation(parentView, Gravity.TOP,
                mCtx.getResources().getDimensionPixelSize(R.dimen.sign_button_height)*2 + 10,
                mCtx.getResources().getDimensionPixelSize(R.dimen.sign_button_height) * 3 / 2);
    }

    /**
     * Hides both the create button and the stored-drawing row first, then shows exactly one of
     * them, depending on whether a stored drawing exists. This lets the same method rebuild a row
     * after its drawing is deleted.
     */
    public static void showSignatureSubMenu(final boolean isSignature) {

        if (isSignature) {
            Button signButton = mSignatureLayout.findViewById(R.id.createSignature);
            RelativeLayout signatureLayout = mSignatureLayout.findViewById(R.id.signature);
            signButton.setVisibility(View.GONE);
            signatureLayout.setVisibility(View.GONE);
            if (SignatureUtils.isFreeHandPresent(true, mCtx)) {
                showFreeHandView(signatureLayout, true);
            } else {
                createFreeHandView(signButton, true);

            }

        } else {
            Button initButton = mSignatureLayout.findViewById(R.id.createInitials);
            RelativeLayout initialsLayout = mSignatureLayout.findViewById(R.id.initials);
            initButton.setVisibility(View.GONE);
            initialsLayout.setVisibility(View.GONE);

            if (SignatureUtils.isFreeHandPresent(false, mCtx)) {
                showFreeHandView(initialsLayout, false);
            } else {
                createFreeHandView(initButton, false);
            }
        }
    }

    /**
     * mSignatureLayout is cleared only when the popup was showing; an already closed popup leaves
     * it untouched.
     */
    public static void dismissSignatureMenu() {
        if (sSignaturePopUpMenu != null && sSignaturePopUpMenu.isShowing()) {
            sSignaturePopUpMenu.dismiss();
            mSignatureLayout = null;
        }
    }

    public static boolean isSignatureMenuOpen(){
        return (sSignaturePopUpMenu != null && sSignaturePopUpMenu.isShowing());
    }

    /**
     * Adds a SignatureView of the stored drawing to the row. It wires its delete button and makes
     * a tap on the drawing insert an element.
     */
    private static void showFreeHandView(RelativeLayout signatureLayout, final boolean isSignature) {
        ImageButton deleteBtn = null;
        if (isSignature) {
            deleteBtn = signatureLayout.findViewById(R.id.deleteSignature);
        } else
            deleteBtn = signatureLayout.findViewById(R.id.deleteInitials);


        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the stored drawing is removed and its colour reset to black, the row is
                // rebuilt from the new stored state.
                SignatureUtils.deleteStoredSignature(mCtx, isSignature);
                if (isSignature) {
                    SharePrefUtils.setColorSignature(mActivity, Color.BLACK);
                } else {
                    SharePrefUtils.setColorInitials(mActivity, Color.BLACK);
                }
                showSignatureSubMenu(isSignature);
            }
        });

        // Each dimension is truncated to int on its own before subtracting. For example, a 300
        // menu width with 10 left and 10 right offsets gives 300 - 10 - 30 = 260 px. A 60 button
        // height with a 10 top offset gives 50 px.
        SignatureView signView = SignatureUtils.createFreeHandView((
                int) mCtx.getResources().getDimension(R.dimen.sign_menu_width) -
                        (int) mCtx.getResources().getDimension(R.dimen.sign_left_offset) -
                        (int) mCtx.getResources().getDimension(R.dimen.sign_right_offset)*3,
                (int) mCtx.getResources().getDimension(R.dimen.sign_button_height) -
                        (int) mCtx.getResources().getDimension(R.dimen.sign_top_offset),
                isSignature,
                mCtx);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The left and top margins match the offsets subtracted above, so the drawing sits inside
        // the row's reserved space.
        params.setMargins((int) mCtx.getResources().getDimension(R.dimen.sign_left_offset),
                (int) mCtx.getResources().getDimension(R.dimen.sign_top_offset),
                0, 0);

        signView.setLayoutParams(params);
        signatureLayout.addView(signView);

        signatureLayout.setVisibility(View.VISIBLE);
        signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSignElement(isSignature);
            }
        });
    }

    /**
     * Shows the create button for a row with no stored drawing. A tap records in preferences that
     * a drawing is being made, then opens the freehand editor.
     */
    private static void createFreeHandView(Button signButton, final boolean isSignature) {
        signButton.setVisibility(View.VISIBLE);

        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSignature) {
                    SharePrefUtils.setIsDrawSignature(mActivity, true);
                } else {
                    SharePrefUtils.setIsDrawInitials(mActivity, true);
                }
                try {
                    // On a non-tablet device the keyboard is hidden first, and the editor is
                    // started 100 ms later on the main thread, giving the keyboard time to close.
                    // On a tablet it starts at once.
                    if (!SignatureUtils.isTablet(mActivity)) {
                        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startFreeHandIntent(isSignature);
                            }
                        }, 100);

                    } else
                        startFreeHandIntent(isSignature);
                } catch (Exception e) {
                    // Any failure is only printed, and the menu stays as it was.
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Closes the menu before launching. The "type" extra carries FASSignature or FASInitials, and
     * the request code carries the matching constant for the result callback.
     */
    public static void startFreeHandIntent(boolean isSignature) {
        dismissSignatureMenu();
        Intent mIntent = new Intent(mCtx, FreeHandActivity.class);
        int requestCode;
        String requestType = null;
        if (isSignature) {
            requestCode = SELECT_SIGNATURE;
            requestType = FAS_SIGNATURE;

        } else {
            requestCode = SELECT_INITIALS;
            requestType = FAS_INITIALS;
        }
        mIntent.putExtra(FREE_HAND_TYPE, requestType);
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    /**
     * Acts only when the stored activity is a FASDocumentViewer; otherwise nothing is added and
     * the menu stays open. The element height is the default field height, and its width comes
     * from SignatureUtils for that height and type.
     */
    public static void addSignElement(boolean isSignature) {
        Element.FASElementType fasElementType = isSignature ? Element.FASElementType.FASElementTypeSignature
                : Element.FASElementType.FASElementTypeInitials;
        if( mActivity instanceof FASDocumentViewer ) {
            ((FASDocumentViewer)mActivity).addElement(fasElementType,
                    SignatureUtils.getSignatureWidth((int) mCtx.getResources().getDimension(R.dimen.sign_field_default_height),
                            isSignature, mCtx),
                    mCtx.getResources().getDimension(R.dimen.sign_field_default_height),
                    null);
            dismissSignatureMenu();
        }
    }
}
