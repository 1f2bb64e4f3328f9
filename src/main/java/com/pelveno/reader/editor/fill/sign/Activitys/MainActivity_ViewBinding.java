/*
 * Connects MainActivity's layout to its view fields and click handlers, in the style of
 * ButterKnife's generated bindings. The constructor looks up each id under a root view, casts it
 * to the declared type and assigns it straight onto the activity's fields. It then attaches
 * debounced click listeners that forward to the activity's handler methods. The five views that
 * carry listeners are also kept in this binding's own fields so unbind can detach them later.
 * unbind may run only once; afterwards every bound field on the activity is null.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.pelveno.reader.editor.fill.sign.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; unbind sets it to null, and a null value is what
     * makes a second unbind throw.
     */
    private MainActivity target;
    /**
     * These five views are kept only so unbind can clear their click listeners; three of them
     * never get a field on the activity at all.
     */
    private View viewBtnPerineum;
    private View viewBtnBackSearch;
    private View viewBtnBackSelect;
    private View viewBtnDelete;
    private View viewBtnBackGuide;

    /**
     * Binds against the window's decor view, so ids are searched across the whole window, and it
     * must run after setContentView or the required lookups fail.
     */
    public MainActivity_ViewBinding(MainActivity mainActivity) {
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws when its id is absent, using the quoted description in the
     * error. A layout missing any one id stops binding partway through, with the earlier fields
     * already assigned.
     */
    public MainActivity_ViewBinding(final MainActivity mainActivity, View view) {
        this.target = mainActivity;
        mainActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        mainActivity.imgAllFile = Utils.findRequiredViewAsType(view, R.id.imgAllFile, "field 'imgAllFile'", ImageView.class);
        mainActivity.txtAllFile = Utils.findRequiredViewAsType(view, R.id.txtAllFile, "field 'txtAllFile'", TextView.class);
        mainActivity.imgBrowse = Utils.findRequiredViewAsType(view, R.id.imgBrowse, "field 'imgBrowse'", ImageView.class);
        mainActivity.txtBrowse = Utils.findRequiredViewAsType(view, R.id.txtBrowse, "field 'txtBrowse'", TextView.class);
        mainActivity.imgBookMark = Utils.findRequiredViewAsType(view, R.id.imgBookMark, "field 'imgBookMark'", ImageView.class);
        mainActivity.txtBookMark = Utils.findRequiredViewAsType(view, R.id.txtBookMark, "field 'txtBookMark'", TextView.class);
        mainActivity.imgHistory = Utils.findRequiredViewAsType(view, R.id.imgHistory, "field 'imgHistory'", ImageView.class);
        mainActivity.txtHistory = Utils.findRequiredViewAsType(view, R.id.txtHistory, "field 'txtHistory'", TextView.class);
        mainActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        mainActivity.showGuide = Utils.findRequiredViewAsType(view, R.id.showGuide, "field 'showGuide'", ImageView.class);
        mainActivity.textInput = Utils.findRequiredViewAsType(view, R.id.textInput, "field 'textInput'", EditText.class);
        mainActivity.numberSelect = Utils.findRequiredViewAsType(view, R.id.numberSelect, "field 'numberSelect'", TextView.class);
        mainActivity.guide = Utils.findRequiredViewAsType(view, R.id.guide, "field 'guide'", LinearLayout.class);
        mainActivity.menu_show = Utils.findRequiredViewAsType(view, R.id.menu_show, "field 'menu_show'", RelativeLayout.class);
        mainActivity.createFromLibrary = Utils.findRequiredViewAsType(view, R.id.createFromLibrary, "field 'createFromLibrary'", LinearLayout.class);
        mainActivity.createFromImage = Utils.findRequiredViewAsType(view, R.id.createFromImage, "field 'createFromImage'", LinearLayout.class);
        mainActivity.buttonAdd = Utils.findRequiredViewAsType(view, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
        // Bound as a plain View with no cast, so any view type in the layout is accepted for this
        // id.
        mainActivity.viewLayout = Utils.findRequiredView(view, R.id.viewLayout, "field 'viewLayout'");
        mainActivity.layoutTouch = Utils.findRequiredViewAsType(view, R.id.layoutTouch, "field 'layoutTouch'", LinearLayout.class);
        mainActivity.showProfile = Utils.findRequiredViewAsType(view, R.id.showProfile, "field 'showProfile'", ImageView.class);
        mainActivity.showSign = Utils.findRequiredViewAsType(view, R.id.showSign, "field 'showSign'", ImageView.class);
        mainActivity.showMenuSetting = Utils.findRequiredViewAsType(view, R.id.showMenuSetting, "field 'showMenuSetting'", ImageView.class);
        // A single lookup serves both the btnPerineum field and the onPerineum handler, which is
        // why the description names both; castView then checks its type as ImageView.
        View findRequiredView = Utils.findRequiredView(view, R.id.btnPerineum, "field 'btnPerineum' and method 'onPerineum'");
        mainActivity.btnPerineum = Utils.castView(findRequiredView, R.id.btnPerineum, "field 'btnPerineum'", ImageView.class);
        this.viewBtnPerineum = findRequiredView;
        // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap reaches
        // onPerineum once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.onPerineum();
            }
        });
        // The field btnSearch is bound from the id search, not btnSearch, so renaming either side
        // means updating this line.
        mainActivity.btnSearch = Utils.findRequiredViewAsType(view, R.id.search, "field 'btnSearch'", ImageView.class);
        mainActivity.include = Utils.findRequiredViewAsType(view, R.id.include, "field 'include'", LinearLayout.class);
        mainActivity.layOutFloatBtn = Utils.findRequiredViewAsType(view, R.id.layOutFloatBtn, "field 'layOutFloatBtn'", RelativeLayout.class);
        mainActivity.noPermissionView = Utils.findRequiredViewAsType(view, R.id.layout_no_per, "field 'noPermissionView'", LinearLayout.class);
        mainActivity.navigationView = Utils.findRequiredViewAsType(view, R.id.navi_view, "field 'navigationView'", NavigationView.class);
        mainActivity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawingLayout, "field 'drawerLayout'", DrawerLayout.class);
        mainActivity.llGame = Utils.findRequiredViewAsType(view, R.id.ll_game, "field 'llGame'", LinearLayout.class);
        mainActivity.llShare = Utils.findRequiredViewAsType(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        mainActivity.llPolicy = Utils.findRequiredViewAsType(view, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
        mainActivity.llLanguage = Utils.findRequiredViewAsType(view, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
        mainActivity.llGuide = Utils.findRequiredViewAsType(view, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
        mainActivity.llManage = Utils.findRequiredViewAsType(view, R.id.ll_manage_sub, "field 'llManage'", LinearLayout.class);
        // btnBackGuide is looked up only to attach its click handler; the activity has no field
        // for it.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btnBackGuide, "method 'backGuide'");
        this.viewBtnBackGuide = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.backGuide();
            }
        });
        // Listener-only binding, like btnBackGuide, forwarding to onBackSearch.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btnBackSearch, "method 'onBackSearch'");
        this.viewBtnBackSearch = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.onBackSearch();
            }
        });
        // Listener-only binding forwarding to onBackSelect.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.btnBackSelect, "method 'onBackSelect'");
        this.viewBtnBackSelect = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.onBackSelect();
            }
        });
        // Listener-only binding forwarding to onDelete.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.btnDelete, "method 'onDelete'");
        this.viewBtnDelete = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.onDelete();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first because it is set to null below, before the fields
        // are cleared.
        MainActivity mainActivity = this.target;
        // A second unbind, or one after a failed clear, throws instead of silently doing nothing.
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field drops the activity's references to views of a layout that is being
        // torn down.
        mainActivity.mViewPager = null;
        mainActivity.imgAllFile = null;
        mainActivity.txtAllFile = null;
        mainActivity.imgBrowse = null;
        mainActivity.txtBrowse = null;
        mainActivity.imgBookMark = null;
        mainActivity.txtBookMark = null;
        mainActivity.imgHistory = null;
        mainActivity.txtHistory = null;
        mainActivity.title = null;
        mainActivity.showGuide = null;
        mainActivity.textInput = null;
        mainActivity.numberSelect = null;
        mainActivity.guide = null;
        mainActivity.menu_show = null;
        mainActivity.createFromLibrary = null;
        mainActivity.createFromImage = null;
        mainActivity.buttonAdd = null;
        mainActivity.viewLayout = null;
        mainActivity.layoutTouch = null;
        mainActivity.showProfile = null;
        mainActivity.showSign = null;
        mainActivity.showMenuSetting = null;
        mainActivity.btnPerineum = null;
        mainActivity.btnSearch = null;
        mainActivity.include = null;
        mainActivity.layOutFloatBtn = null;
        mainActivity.noPermissionView = null;
        mainActivity.navigationView = null;
        mainActivity.drawerLayout = null;
        mainActivity.llGame = null;
        mainActivity.llShare = null;
        mainActivity.llPolicy = null;
        mainActivity.llLanguage = null;
        mainActivity.llGuide = null;
        mainActivity.llManage = null;
        // Each anonymous listener captures the activity, so clearing the listeners stops these
        // views from keeping the activity reachable.
        this.viewBtnPerineum.setOnClickListener(null);
        this.viewBtnPerineum = null;
        this.viewBtnBackGuide.setOnClickListener(null);
        this.viewBtnBackGuide = null;
        this.viewBtnBackSearch.setOnClickListener(null);
        this.viewBtnBackSearch = null;
        this.viewBtnBackSelect.setOnClickListener(null);
        this.viewBtnBackSelect = null;
        this.viewBtnDelete.setOnClickListener(null);
        this.viewBtnDelete = null;
    }
}
