/*
 * Shows the user's stored personal data as sections of label/value rows and lets the user edit
 * values, add custom key/value entries, delete custom entries by long press, or tap a filled row
 * to return its text to the calling screen. onResume creates the model once, loads the stored set,
 * and resetView rebuilds every row through publishView, getPersonalDataSectionView, createRow and
 * createEditText. Typed values reach the model element only when a field loses focus
 * (editTextFocusChange), which sets mIsModelDirty. updateModel writes to storage only while that
 * flag is set, and toggleEditMode, removeDeleteMode, addNewCustomFields and onPause call it. A
 * non-null mDeleteButton marks delete mode, and checkEdit together with mInEditableMode tracks
 * read versus edit mode.
 */
package com.pelveno.reader.editor.fill.sign.PersonalData;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.control.billing.AppPurchase;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub1Activity;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub2Activity;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.FASUtils;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class FASUserProfileFragment extends BaseActivity {
    /**
     * Set to this in onCreate, so every findViewById made through it searches this activity's own
     * layout.
     */
    private Activity mActivityContext = null;
    /**
     * Holds the container built for the section at mCustomSectionIndex; saveCustomOnClick makes it
     * visible so a first custom entry lands in a shown section.
     */
    private LinearLayout mCustomFieldHeader = null;
    /**
     * resetView sets this to the model size minus one, so the last section is the one treated as
     * the custom section.
     */
    private int mCustomSectionIndex = 0;
    /**
     * Non-null only between enterDeleteMode and removeDeleteMode, so it also serves as the
     * delete-mode flag; onResume skips the rebuild while it is set.
     */
    private Button mDeleteButton = null;
    /**
     * Keys of rows picked by long press; onLongPress clears it before adding, so in practice it
     * holds one key at a time.
     */
    private ArrayList<String> mDeleteKeyList = new ArrayList();
    /**
     * Starts true but onCreate sets it false because allowEditableModeButtons returns true; it is
     * read when rows are built, so a change shows only after a rebuild or enableAllViews.
     */
    private boolean mInEditableMode = true;
    /**
     * True only while onLongPress runs, so a focus gain fired during the long press skips moving
     * the caret and recording the focused view.
     */
    private boolean mIsLongClicked = false;
    /**
     * Set when a value changes, a custom entry is added or entries are deleted; updateModel saves
     * only while it is true and then resets it.
     */
    private boolean mIsModelDirty = false;
    private FASPersonalDataModelManager userAccountModel;
    private ImageView btnPerineum;

    /**
     * The row currently highlighted for deletion; its background is reset to transparent when the
     * selection changes or delete mode ends.
     */
    private View mViewOnCABselection = null;
    /**
     * The EditText that currently has focus, set and cleared by focus listeners; mode changes use
     * it to hide the keyboard and clear focus first.
     */
    private View mViewWithFocus = null;
    /**
     * Kept so setCustomEnterLabelProperties can remove the previous watcher before adding a new
     * one, which stops watchers stacking on repeated opens.
     */
    private TextWatcher mKeyWatcher = null;

    /**
     * True while the screen is in read mode; toggleEditMode flips it along with the icon, and
     * setEditableMode reads it to restore the custom field state on resume.
     */
    private boolean checkEdit = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_profile);

        mActivityContext = this;

        // Shared by the custom key and value inputs: gaining focus tints the cursor, records the
        // view and leaves delete mode; losing focus only forgets the view.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    setCursorColor((EditText) view);
                    mViewWithFocus = view;
                    removeDeleteMode();
                    return;
                }
                mViewWithFocus = null;
            }
        };

        ((EditText) findViewById(R.id.txtKey)).setOnFocusChangeListener(onFocusChangeListener);
        ((EditText) findViewById(R.id.txtValue)).setOnFocusChangeListener(onFocusChangeListener);

        // allowEditableModeButtons returns true, so the screen always opens read-only and the user
        // enters edit mode through the profile_edit icon.
        if (allowEditableModeButtons()) {
            mInEditableMode = false;
        }

        findViewById(R.id.btnBack).setOnClickListener(new android.view.View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnPerineum = findViewById(R.id.btnPerineum);
        btnPerineum.setOnClickListener(new android.view.View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The remote config flag picks which screen opens: Sub1Activity when set,
                // Sub2Activity otherwise.
                if(SharePrefRemote.get_config(FASUserProfileFragment.this,SharePrefRemote.screen_sub_1)){
                    Intent intent =new Intent(FASUserProfileFragment.this, Sub1Activity.class);
                    startActivity(intent);
                }
                else {
                    Intent intent =new Intent(FASUserProfileFragment.this, Sub2Activity.class);
                    startActivity(intent);
                }
            }
        });

        // onResume repeats this check, so a purchase completed in another screen hides the button
        // when the user comes back.
        if (AppPurchase.getInstance().isPurchased(this)) {
            btnPerineum.setVisibility(View.GONE);
        }
    }

    public void onBackPressed() {
        Constants.hideKeyboard(this);
        // The keyboard hide request is issued first and the default back handling runs 200 ms
        // later.
        new Handler().postDelayed(() -> super.onBackPressed(), 200);
    }

    public void onResume() {
        super.onResume();
        if (AppPurchase.getInstance().isPurchased(this)) {
            btnPerineum.setVisibility(View.GONE);
        }
        // Reattaches the edit icon listener and reapplies the custom field state that checkEdit
        // records.
        setEditableMode(findViewById(R.id.fragUserInfo));
        if (mViewWithFocus != null) {
            // Detaches the focus listener of whichever view had focus before the pause, so that
            // view no longer reports focus changes.
            mViewWithFocus.setOnFocusChangeListener(null);
            mViewWithFocus = null;
        }
        // Skipped while in delete mode, which keeps the current selection; otherwise the model is
        // created once and the rows are rebuilt from storage on every resume.
        if (mDeleteButton == null) {
            if (this.userAccountModel == null) {
                this.userAccountModel = new FASPersonalDataModelManager(getApplicationContext());
                try {
                    // Runs only when the model is first created; a FileNotFoundException is
                    // printed and resetView still runs with whatever getPersonalDataSet returns.
                    FASPersonalDataUtils.createPersonalDataSet(this.userAccountModel.getKeyValueSet(), getApplicationContext());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            resetView();
        }
    }



    /**
     * Reloads the stored set into the model and rebuilds every row, so text still in the views but
     * not yet saved is lost; toggleEditMode and removeDeleteMode call updateModel first for that
     * reason.
     */
    private void resetView() {
        this.userAccountModel.initializeModel(FASPersonalDataUtils.getPersonalDataSet(getApplicationContext()));
        this.mCustomSectionIndex = this.userAccountModel.size() - 1;
        publishView(findViewById(R.id.fragUserInfo));
    }

    /**
     * Clears userDetail and adds one section view per model section in model order; building the
     * sections also sets mCustomFieldHeader as a side effect.
     */
    public void publishView(View view) {
        LinearLayout lnContainer = (LinearLayout) view.findViewById(R.id.userDetail);
        lnContainer.removeAllViews();
        for (int i = 0; i < this.userAccountModel.size(); i++) {
            lnContainer.addView(getPersonalDataSectionView(i));
        }
        ((LinearLayout) view.findViewById(R.id.btnSaveCustom)).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                saveCustomOnClick(view);
            }
        });
        if (mInEditableMode) {
            mActivityContext.findViewById(R.id.customFieldContainer).setVisibility(View.VISIBLE);
        } else {
            mActivityContext.findViewById(R.id.customFieldContainer).setVisibility(View.GONE);
        }

    }

    private void saveCustomOnClick(View view) {
        if (this.mCustomFieldHeader != null) {
            this.mCustomFieldHeader.setVisibility(View.VISIBLE);
        }
        addNewCustomFields();
        mActivityContext.findViewById(R.id.customFieldControls).setVisibility(View.VISIBLE);
        setCustomEnterLabelProperties();
        // Rows are made non-focusable while the scroll runs and are re-enabled 300 ms later
        // together with the scroll to the bottom.
        enableAllViews((LinearLayout) mActivityContext.findViewById(R.id.userDetail), false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ((ScrollView) mActivityContext.findViewById(R.id.scrollView)).fullScroll(130);
                enableAllViews((LinearLayout) mActivityContext.findViewById(R.id.userDetail), true);
            }
        }, 300);
    }

    /**
     * Walks children from last to first and recurses into nested groups, treating child 0 of an
     * EditText's parent as that row's label.
     */
    private void enableAllViews(ViewGroup viewGroup, boolean enable) {
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View element = viewGroup.getChildAt(i);
            if (element instanceof ViewGroup) {
                enableAllViews((ViewGroup) element, enable);
            } else if (element != null && (element instanceof EditText)) {
                if (enable) {
                    // Removes the read-mode listener that createEditText attached to forward
                    // clicks to the row.
                    element.setOnClickListener(null);
                    ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.user_profile_dark_text_color));
                }
                // Rows labelled with the localized Date string keep their focusability unchanged,
                // so the filled-in date stays non-editable in edit mode too.
                if (!((TextView) viewGroup.getChildAt(0)).getText().toString().equals(getString(R.string.Date))) {
                    element.setFocusableInTouchMode(enable);
                    element.setFocusable(enable);
                }

            }
        }
    }

    /**
     * Acts only while the controls are shown. A blank key (after trim) adds nothing but still
     * clears and hides the inputs, while a duplicate key shows a toast and returns with the inputs
     * left filled and visible.
     */
    private void addNewCustomFields() {
        if (mActivityContext.findViewById(R.id.customFieldControls).getVisibility() == View.VISIBLE) {
            View txtKey = (EditText) mActivityContext.findViewById(R.id.txtKey);
            View txtValue = (EditText) mActivityContext.findViewById(R.id.txtValue);
            if (!((EditText) txtKey).getText().toString().trim().equals("")) {
                // The key is trimmed before the check, so "  Pet " collides with an existing
                // "Pet".
                if (this.userAccountModel.containsKey(((EditText) txtKey).getText().toString().trim())) {
                    String duplicateMsg = getResources().getString(R.string.duplicate_alert);
                    try {
                        Toast.makeText(this.mActivityContext.getApplicationContext(), duplicateMsg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // Repeats the toast with this activity's application context if the first
                        // attempt throws.
                        Toast.makeText(getApplicationContext(), duplicateMsg, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                this.mIsModelDirty = true;
                // Custom entries are always stored as FASString with both key and value trimmed.
                FASPersonalDataElement pde = new FASPersonalDataElement(FASPersonalDataElement.FASPersonalDataType.FASString, ((EditText) txtKey).getText().toString().trim(), ((EditText) txtValue).getText().toString().trim());

                this.userAccountModel.addCustomElement(pde);
                LinearLayout customSecParent = (LinearLayout) mActivityContext.findViewById(R.id.userDetail);
                // The last child of userDetail is the custom section, because publishView adds
                // sections in model order and the custom index is the last one.
                LinearLayout customSecView = (LinearLayout) customSecParent.getChildAt(customSecParent.getChildCount() - 1);
                customSecView.setVisibility(View.VISIBLE);
                RelativeLayout ll = createRow(pde);
                ll.setTag(pde.getKey());
                ll.setLongClickable(true);
                ll.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        return onLongPress(view);
                    }
                });
                customSecView.addView(ll);
                customSecView.addView(getSeparatorLine());
                // mIsModelDirty was set above, so the new entry is written to storage at once.
                updateModel();
            }
            ((EditText) txtKey).setText("");
            ((EditText) txtValue).setText("");
            setCursorColor((EditText) txtKey);
            setCursorColor((EditText) txtValue);
            mActivityContext.findViewById(R.id.customFieldControls).setVisibility(View.GONE);
        }
    }

    /**
     * The watcher enables the value field only while the key has text, but it reacts only to
     * changes, so the current enabled state is not recalculated here.
     */
    private void setCustomEnterLabelProperties() {
        final EditText txtKey = (EditText) mActivityContext.findViewById(R.id.txtKey);
        txtKey.removeTextChangedListener(mKeyWatcher);
        txtKey.addTextChangedListener(mKeyWatcher = new TextWatcher() {

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                EditText txtValue = (EditText) mActivityContext.findViewById(R.id.txtValue);
                if (charSequence.length() == 0) {
                    txtValue.setEnabled(false);
                } else {
                    txtValue.setEnabled(true);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        txtKey.requestFocus();
        FASUtils.showKeyboard(txtKey, mActivityContext);
    }

    /**
     * Since allowEditableModeButtons returns true, this runs on every resume: userCustom is
     * disabled and the edit icon is shown and wired.
     */
    private void setEditableMode(View rootView) {
        if (allowEditableModeButtons()) {
            rootView.findViewById(R.id.userCustom).setEnabled(false);
            ImageView imgEdit = (ImageView) rootView.findViewById(R.id.profile_edit);
            imgEdit.setVisibility(View.VISIBLE);
            if (checkEdit){
                enableCustomField(false);
            }
            else {
                enableCustomField(true);
            }
            imgEdit.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    toggleEditMode(view);
                }
            });
        }
    }

    private void toggleEditMode(View view) {
        // Hiding the keyboard and clearing focus first makes the focused field's focus-loss
        // handler copy its text into the model element before the mode switches.
        hideSoftInput(this.mViewWithFocus);

        if (!(this.mViewWithFocus == null || !this.mViewWithFocus.hasFocus())) {
            this.mViewWithFocus.clearFocus();
        }
        // From read mode, the icon switches to done and the existing rows become focusable through
        // enableAllViews.
        if (checkEdit) {
            checkEdit = false;
            ((ImageView) view).setImageResource(R.drawable.profile_done_icon);
            this.mInEditableMode = true;
            enableCustomField(true);
            enableAllViews((LinearLayout) mActivityContext.findViewById(R.id.userDetail), true);
        } else {
            // Leaving edit mode commits any pending custom pair, exits delete mode, saves, and
            // rebuilds the rows so they come back read-only.
            this.mInEditableMode = false;
            addNewCustomFields();
            checkEdit = true;
            ((ImageView) view).setImageResource(R.drawable.profile_edit_icon);
            if (this.mDeleteButton != null) {
                removeDeleteMode();
            }
            enableCustomField(false);
            updateModel();
            resetView();
            LogEvent.log(FASUserProfileFragment.this,"edit_profile_success");
        }
    }

    /**
     * Enables or disables the key, value and save controls together and shows or hides their
     * container to match.
     */
    private void enableCustomField(boolean enable) {
        mActivityContext.findViewById(R.id.txtKey).setEnabled(enable);
        mActivityContext.findViewById(R.id.txtValue).setEnabled(enable);
        mActivityContext.findViewById(R.id.btnSaveCustom).setEnabled(enable);

        if (enable) {
            mActivityContext.findViewById(R.id.customFieldContainer).setVisibility(View.VISIBLE);
        } else {
            mActivityContext.findViewById(R.id.customFieldContainer).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a vertical container with a header (icon plus localized group name) followed by one
     * row per element, with separator lines placed between rows.
     */
    public LinearLayout getPersonalDataSectionView(int index) {
        FASPersonalDataSection pds = this.userAccountModel.getSection(index);
        LinearLayout lnContainer = new LinearLayout(this);
        lnContainer.setOrientation(LinearLayout.VERTICAL);
        lnContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        lnContainer.setBackgroundColor(getResources().getColor(R.color.color_header_profile));
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.profile_section_header_height);
        TextView txtHeader = new TextView(this);
        txtHeader.setLayoutParams(new ViewGroup.LayoutParams(-1, headerHeight));
        txtHeader.setTextColor(getResources().getColor(R.color.textTitleColor));
        setProfileLabelText(txtHeader, pds.getGroupName());
        float size = getResources().getDimension(R.dimen.groupHeaderSize);
        txtHeader.setTextSize(0, size);
        txtHeader.setTypeface(Typeface.create(getString(R.string.poppins_medium), Typeface.NORMAL));
        txtHeader.setGravity(Gravity.CENTER_VERTICAL);
        txtHeader.setPadding(15, 0, 0, 0);

        ImageView img = new ImageView(this);
        img.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        img.setPadding(17,0,0,0);
        img.setImageResource(getImagegroup(pds.getGroupName()));

        LinearLayout ln = new LinearLayout(this);
        ln.setOrientation(LinearLayout.HORIZONTAL);
        ln.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
        ln.setGravity(Gravity.CENTER_VERTICAL);
        ln.addView(img);
        ln.addView(txtHeader);

        lnContainer.addView(ln);
        for (int i = 0; i < this.userAccountModel.getSectionSize(index); i++) {

            FASPersonalDataElement pde = pds.getDataElement(i);
            RelativeLayout ll = createRow(pde);
            ll.setTag(pde.getKey());
            // Compares the raw group name, not the localized one; only the "Custom" section gets
            // the red header and long-press deletion.
            if (pds.getGroupName().equals("Custom")) {
                ln.setBackgroundColor(getResources().getColor(R.color.mainColorRed));
                txtHeader.setTextColor(getResources().getColor(R.color.white));
                ll.setLongClickable(true);
                ll.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        return onLongPress(view);
                    }
                });
            }
            lnContainer.addView(ll);
            if (i + 1 < this.userAccountModel.getSectionSize(index)) {
                lnContainer.addView(getSeparatorLine());
            } else if (this.mCustomSectionIndex == index || (this.userAccountModel.getSectionSize(this.mCustomSectionIndex) == 0 && this.mCustomSectionIndex == index + 1)) {
                lnContainer.addView(getSeparatorLine());
            }
        }

        // An empty custom section is built hidden and is remembered so saveCustomOnClick can
        // reveal it.
        if (this.mCustomSectionIndex == index) {
            if (this.userAccountModel.getSectionSize(index) == 0) {
                lnContainer.setVisibility(8);
            }
            this.mCustomFieldHeader = lnContainer;
        }
        return lnContainer;
    }

    /**
     * Maps the four raw group names to icons; any other name, including "Custom", returns 0.
     */
    public int getImagegroup(String name) {
        switch (name){
            case "Dates" :{
                return R.drawable.ic_date;
            }
            case "Contact Information":{
                return R.drawable.ic_contact;
            }
            case "Address":{
                return R.drawable.ic_location;
            }
            case "Names":{
                return R.drawable.ic_username;
            }
        }
        return 0;
    }

    /**
     * Commits any pending custom pair and drops focus first. Then, only in edit mode, it enters
     * delete mode and moves the single selection to this row. It always returns true, so the long
     * press is consumed.
     */
    private boolean onLongPress(View selectedRow) {
        addNewCustomFields();
        if (this.mViewWithFocus != null && this.mViewWithFocus.hasFocus()) {
            hideSoftInput(this.mViewWithFocus);
            this.mViewWithFocus.clearFocus();
        }
        if (this.mInEditableMode) {
            this.mIsLongClicked = true;
            if (this.mDeleteButton == null) {
                enterDeleteMode();
            }
            if (this.mDeleteKeyList.size() > 0) {
                this.mDeleteKeyList.clear();
                // Clears the highlight on the previously selected row before the new row is
                // highlighted.
                this.mViewOnCABselection.setBackgroundColor(getResources().getColor(R.color.transparent));
                this.mViewOnCABselection = null;
            }
            selectedRow.setSelected(true);
            selectedRow.setBackgroundColor(getResources().getColor(R.color.profile_custom_row_long_press));
            if (!this.mDeleteKeyList.contains((String) selectedRow.getTag())) {
                this.mDeleteKeyList.add((String) selectedRow.getTag());
            }
            this.mViewOnCABselection = selectedRow;
            this.mIsLongClicked = false;
        }
        return true;
    }

    /**
     * A null view is ignored, and any exception from the input manager is swallowed.
     */
    private void hideSoftInput(View view) {
        if (view != null) {
            try {
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each row is a RelativeLayout with the label at child 0 and the value field at child 1;
     * onRowClick, enableAllViews and setRowElementColor all rely on that order.
     */
    private RelativeLayout createRow(FASPersonalDataElement pde) {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        int height = getResources().getDimensionPixelSize(R.dimen.profile_row_height);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, height);
        TextView textView = new TextView(this);
        setProfileLabelText(textView, pde.getElementLabel());
        textView.setTextColor(getResources().getColor(R.color.user_profile_dark_text_color));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(2);
        textView.setWidth(450);
        float size = getResources().getDimension(R.dimen.labelTextSize);
        textView.setTextSize(0, size);
        textView.setTypeface(Typeface.create(getString(R.string.sans_serif_light), Typeface.NORMAL));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        lp.addRule(9);
        lp.setMargins(getResources().getDimensionPixelSize(R.dimen.section_row_item_left_padding), 0, 0, 0);
        relativeLayout.addView(textView, lp);

        // In read mode, a label whose value is empty is drawn in the disabled text colour.
        if (!this.mInEditableMode && pde.getElementValue().toString().equals("")) {
            textView.setTextColor(getResources().getColor(R.color.user_profile_dark_text_disabled_color));
        }
        lp = new RelativeLayout.LayoutParams(-2, height);
        lp.addRule(11);
        lp.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.section_row_item_right_padding), 0);

        EditText customTypeField;
        switch (pde.getElementType()) {
            case FASString:
                customTypeField = createEditText(pde);
                customTypeField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                customTypeField.setLayoutParams(lp);
                relativeLayout.addView(customTypeField, lp);
                break;
            case FASNumber:
                customTypeField = createEditText(pde);
                customTypeField.setInputType(2);
                relativeLayout.addView(customTypeField, lp);
                break;
            case FASPhoneNumber:
                customTypeField = createEditText(pde);
                customTypeField.setInputType(InputType.TYPE_CLASS_PHONE);
                relativeLayout.addView(customTypeField, lp);
                break;
            case FASDate:
                customTypeField = createEditText(pde);
                customTypeField.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
                // Only the row whose label equals the localized Date string is overwritten with
                // today's date in the device's date pattern, and it is made non-focusable.
                if (textView.getText().toString().equals(getString(R.string.Date))) {
                    textView.setTextColor(getResources().getColor(R.color.user_profile_dark_text_color));
                    try {
                        Format formatter = new SimpleDateFormat(((SimpleDateFormat) DateFormat.getDateFormat(this.mActivityContext.getApplicationContext())).toLocalizedPattern());
                        ((EditText) customTypeField).setText(formatter.format(Calendar.getInstance().getTime()));
                    } catch (Exception e) {
                        // A formatting failure is printed and leaves the field with the element's
                        // stored value.
                        e.printStackTrace();
                    }
                    customTypeField.setFocusableInTouchMode(false);
                    customTypeField.setFocusable(false);
                }
                relativeLayout.addView(customTypeField, lp);
                break;
        }

        relativeLayout.setBackground(getResources().getDrawable(R.drawable.ripple_rectangle_gray_over_white));
        // Every row routes taps to onRowClick, which behaves differently in edit and read mode.
        relativeLayout.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                onRowClick(view);
            }
        });
        return relativeLayout;
    }

    /**
     * Falls back to the raw key when no localized text exists, so a custom key such as "Pet" shows
     * as typed.
     */
    private void setProfileLabelText(TextView textView, String key) {
        if (FASPersonalDataUtils.getLocalizedString(key, getApplicationContext()).length() > 0) {
            textView.setText(FASPersonalDataUtils.getLocalizedString(key, getApplicationContext()));
        } else {
            textView.setText(key);
        }
    }

    /**
     * In edit mode, a tap focuses the value field, shows the keyboard and fires the field's own
     * click.
     */
    private void onRowClick(View view) {
        RelativeLayout row;
        if (this.mInEditableMode) {
            row = (RelativeLayout) view;
            row.getChildAt(1).requestFocus();
            if (row.getChildAt(1) instanceof EditText) {
                InputMethodManager keyboard = (InputMethodManager) mActivityContext.getSystemService("input_method");
                keyboard.showSoftInput(row.getChildAt(1), 1);
            }
            row.getChildAt(1).callOnClick();
            return;
        }
        // In read mode, a filled row is highlighted and its text is returned. An empty row
        // triggers the edit icon, switching to edit mode, and then focuses that field with the
        // keyboard shown.
        row = (RelativeLayout) view;
        if (row.getChildAt(1) instanceof EditText) {
            EditText txtValue = (EditText) row.getChildAt(1);
            if (txtValue.getText().length() > 0) {
                row.setBackgroundColor(getResources().getColor(R.color.accentColor));
                addTextToDocument(txtValue.getText().toString());
                return;
            }
            ((ImageView) mActivityContext.findViewById(R.id.profile_edit)).performClick();
            txtValue.requestFocus();
            ((InputMethodManager) mActivityContext.getSystemService("input_method")).showSoftInput(row.getChildAt(1), 1);
        }
    }

    /**
     * Fields are focusable only when built in edit mode. An empty value shows a hint made of
     * add_hint_text plus the localized label; otherwise the value is cast to String and shown.
     */
    private EditText createEditText(FASPersonalDataElement pde) {
        EditText editText = new EditText(this);
        editText.setHorizontallyScrolling(true);
        float size = getResources().getDimension(R.dimen.textViewTextSize);
        editText.setTextSize(0, size);
        if (Build.VERSION.SDK_INT >= 30) {
            editText.setImportantForAutofill(2);
        }
        editText.setTypeface(Typeface.create(getString(R.string.sans_serif_light), 0));
        editText.setFocusableInTouchMode(this.mInEditableMode);
        editText.setFocusable(this.mInEditableMode);
        editText.setBackgroundColor(0);
        editText.setInputType(524288);

        editText.setHintTextColor(getResources().getColor(R.color.hint_color));
        editText.setTextColor(getResources().getColor(R.color.textTitleColor));
        pde.setViewId(editText.getId());

        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        editText.setPadding(0, 0, 0, 0);
        String hintText = getResources().getString(R.string.add_hint_text) + " " + FASPersonalDataUtils.getLocalizedString(pde.getElementLabel(), getApplicationContext());
        if (pde.getElementValue().toString().equals("")) {
            editText.setHint(hintText);
        } else {
            editText.setText((String) pde.getElementValue());
        }
        // Measures the hint's pixel width with the field's own paint and uses it as the minimum
        // width.
        Rect bounds = new Rect();
        TextPaint textPaint = editText.getPaint();
        textPaint.getTextBounds(hintText, 0, hintText.length(), bounds);
        editText.setMinWidth(bounds.width());
        editText.setWidth(400);
        editText.setMaxLines(2);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        // The element stored as the tag is what editTextFocusChange writes the edited text back
        // into.
        editText.setTag(pde);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                editTextFocusChange(view, hasFocus);
            }
        });
        // In read mode, taps on the field are passed to the parent row so onRowClick handles them.
        if (!this.mInEditableMode) {
            editText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((RelativeLayout) view.getParent()).performClick();
                }
            });
        }
        return editText;
    }

    /**
     * Each focus change first leaves delete mode. On focus loss, colours are restored and a
     * changed text is copied into the element and marks the model dirty; nothing is saved here,
     * since saving waits for updateModel.
     */
    private void editTextFocusChange(View view, boolean hasFocus) {
        removeDeleteMode();
        if (!hasFocus) {
            EditText txtEdit = (EditText) view;
            setCursorColor(txtEdit);
            setRowElementColor(txtEdit, getResources().getColor(R.color.transparent), getResources().getColor(R.color.textTitleColor), getResources().getColor(R.color.user_profile_dark_text_color), getResources().getColor(R.color.hint_color));
            ((RelativeLayout) view.getParent()).setBackgroundColor(getResources().getColor(R.color.transparent));
            this.mViewWithFocus = null;
            FASPersonalDataElement pde = (FASPersonalDataElement) view.getTag();
            if (!pde.getElementValue().toString().equals(txtEdit.getText().toString())) {
                this.mIsModelDirty = true;
                pde.setElementValue(txtEdit.getText().toString());
                // If the value was cleared, the hint is shown again.
                if (pde.getElementValue().toString().equals("")) {
                    txtEdit.setHint(getResources().getString(R.string.add_hint_text) + " " + FASPersonalDataUtils.getLocalizedString(pde.getElementLabel(), getApplicationContext()));
                }
            }
            if (!txtEdit.getText().toString().equals("")) {
                txtEdit.setHint("");
                txtEdit.setText(txtEdit.getText().toString());
                return;
            }
            return;
        }
        // On focus gain, any pending custom pair is committed; unless a long press is running, the
        // caret moves to the end and the view is recorded.
        EditText editText = (EditText) view;
        addNewCustomFields();
        if (!this.mIsLongClicked) {
            removeDeleteMode();
            editText.setSelection(editText.getText().length());
            this.mViewWithFocus = view;
        }
    }

    /**
     * Colours the row background, the label at child 0 and the field's text and hint, then
     * re-tints the cursor.
     */
    private void setRowElementColor(EditText editText, int background, int txtColor, int labelColor, int hintColor) {
        ((RelativeLayout) editText.getParent()).setBackgroundColor(background);
        ((TextView) ((RelativeLayout) editText.getParent()).getChildAt(0)).setTextColor(labelColor);
        editText.setTextColor(txtColor);
        editText.setHintTextColor(hintColor);
        setCursorColor(editText);
    }

    /**
     * Sets TextView's private cursor drawable field by reflection; any failure is printed and the
     * default cursor stays.
     */
    private void setCursorColor(EditText editText) {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, R.drawable.color_cursor_red);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the edit and btnPerineum buttons and shows the delete button. A tap on it removes
     * every listed non-null key from the custom section and then leaves delete mode, which saves
     * and rebuilds.
     */
    private void enterDeleteMode() {
        if (this.mDeleteButton == null) {
            if (allowEditableModeButtons()) {
                ((ImageView) mActivityContext.findViewById(R.id.profile_edit)).setVisibility(8);
            }
            this.mDeleteButton = (Button) mActivityContext.findViewById(R.id.profile_delete);
            this.mDeleteButton.setVisibility(View.VISIBLE);
            btnPerineum.setVisibility(View.GONE);
            this.mDeleteButton.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    for (int i = 0; i < FASUserProfileFragment.this.mDeleteKeyList.size(); i++) {
                        if (FASUserProfileFragment.this.mDeleteKeyList.get(i) != null) {
                            userAccountModel.removeCustomSectionElement((String)FASUserProfileFragment.this.mDeleteKeyList.get(i));
                            FASUserProfileFragment.this.mIsModelDirty = true;
                        }
                    }
                    removeDeleteMode();
                }
            });
        }
    }

    /**
     * Does nothing outside delete mode. Otherwise it clears the selection, saves and rebuilds only
     * if something changed, resets the flag and shows the edit icon again; focus listeners call
     * it, so any focus change ends delete mode.
     */
    public void removeDeleteMode() {
        if (this.mDeleteButton != null) {
            this.mDeleteButton.setVisibility(View.GONE);
            if (this.mViewOnCABselection != null) {
                this.mViewOnCABselection.setBackgroundColor(getResources().getColor(R.color.transparent));
                this.mViewOnCABselection = null;
            }
            this.mDeleteKeyList.clear();
            if (this.mViewOnCABselection != null) {
                this.mViewOnCABselection.setBackgroundColor(getResources().getColor(R.color.transparent));
                this.mViewOnCABselection = null;
            }
            if (this.mIsModelDirty) {
                updateModel();
                resetView();
            }
            this.mIsModelDirty = false;
            this.mDeleteButton = null;
            if (allowEditableModeButtons()) {
                ((ImageView) mActivityContext.findViewById(R.id.profile_edit)).setVisibility(0);
            }
        }
    }

    /**
     * A full-width line of separatorLine height with fixed pixel margins, placed between rows.
     */
    private View getSeparatorLine() {
        View separatorView = new View(this);
        separatorView.setBackgroundColor(getResources().getColor(R.color.separator_line_color));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.separatorLine));
        lp.setMargins(16, 1, 16, 2);
        separatorView.setLayoutParams(lp);
        return separatorView;
    }

    /**
     * Writes the model's whole key-value set only when dirty; the flag is cleared either way.
     */
    public void updateModel() {
        if (this.mIsModelDirty) {
            FASPersonalDataUtils.updatePersonalDataSet(this.userAccountModel.getKeyValueSet(), getApplicationContext());
        }
        this.mIsModelDirty = false;
    }

    /**
     * Order matters: the pending custom pair is committed and focus is cleared so the focused
     * field writes its text into the model before updateModel saves.
     */
    public void onPause() {
        addNewCustomFields();
        if (!(this.mViewWithFocus == null || !this.mViewWithFocus.hasFocus())) {
            this.mViewWithFocus.clearFocus();
        }
        updateModel();
        super.onPause();
    }

    /**
     * Returns true, so every check in this class on editable-mode buttons takes its enabled
     * branch.
     */
    private boolean allowEditableModeButtons() {
        return true;
    }

    /**
     * Returns the value under the extra "MESSAGE" with result code 1900, then closes the screen.
     */
    private void addTextToDocument(String str) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("MESSAGE", str);
        setResult(1900, returnIntent);
        finish();
    }
}
