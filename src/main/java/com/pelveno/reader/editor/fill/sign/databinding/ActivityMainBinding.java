/*
 * Holds typed references to the views of the activity_main layout, so callers use fields instead
 * of repeated id lookups. An instance comes from bind, either called directly on an inflated root
 * or through inflate, which builds the layout and then passes its root to bind. bind looks up
 * every required id under the root in a fixed order and wraps the includeMenu subtree in its own
 * TabarLayoutBinding. It calls the private constructor only after every lookup succeeds, so a
 * returned instance never holds a null field. The root must be a DrawerLayout, and it is stored
 * twice: as rootView for getRoot and as drawingLayout.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.pelveno.reader.editor.fill.sign.R;

/**
 * Instances cannot change after construction; every field is final and was checked non-null by
 * bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to DrawerLayout. It is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView btnAllowPer;

  @NonNull
  public final FloatingActionButton buttonAdd;

  @NonNull
  public final LinearLayout createFromImage;

  @NonNull
  public final LinearLayout createFromLibrary;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of looking up an id.
   */
  @NonNull
  public final DrawerLayout drawingLayout;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final LinearLayout include;

  /**
   * A nested binding over the includeMenu subtree rather than a raw view, so its children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final TabarLayoutBinding includeMenu;

  @NonNull
  public final RelativeLayout layOutFloatBtn;

  @NonNull
  public final LinearLayout layoutNoPer;

  @NonNull
  public final LinearLayout layoutTouch;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llManageSub;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout menuShow;

  @NonNull
  public final NavigationView naviView;

  @NonNull
  public final RelativeLayout rootViewMain;

  /**
   * Typed as plain View, so any view class found under this id passes the lookup without a type
   * check.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances only come from bind, after every argument has been checked non-null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull TextView btnAllowPer,
      @NonNull FloatingActionButton buttonAdd, @NonNull LinearLayout createFromImage,
      @NonNull LinearLayout createFromLibrary, @NonNull DrawerLayout drawingLayout,
      @NonNull FrameLayout frAds, @NonNull LinearLayout guide, @NonNull LinearLayout include,
      @NonNull TabarLayoutBinding includeMenu, @NonNull RelativeLayout layOutFloatBtn,
      @NonNull LinearLayout layoutNoPer, @NonNull LinearLayout layoutTouch,
      @NonNull LinearLayout llGame, @NonNull LinearLayout llGuide, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llManageSub, @NonNull LinearLayout llPolicy,
      @NonNull LinearLayout llShare, @NonNull RelativeLayout menuShow,
      @NonNull NavigationView naviView, @NonNull RelativeLayout rootViewMain, @NonNull View view,
      @NonNull View viewLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnAllowPer = btnAllowPer;
    this.buttonAdd = buttonAdd;
    this.createFromImage = createFromImage;
    this.createFromLibrary = createFromLibrary;
    this.drawingLayout = drawingLayout;
    this.frAds = frAds;
    this.guide = guide;
    this.include = include;
    this.includeMenu = includeMenu;
    this.layOutFloatBtn = layOutFloatBtn;
    this.layoutNoPer = layoutNoPer;
    this.layoutTouch = layoutTouch;
    this.llGame = llGame;
    this.llGuide = llGuide;
    this.llLanguage = llLanguage;
    this.llManageSub = llManageSub;
    this.llPolicy = llPolicy;
    this.llShare = llShare;
    this.menuShow = menuShow;
    this.naviView = naviView;
    this.rootViewMain = rootViewMain;
    this.view = view;
    this.viewLayout = viewLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params, and the
    // explicit addView below does the attaching. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so a missing id fails here after the view
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run top to bottom and stop at the first null, so when several ids are absent only
    // the earliest one in this order is reported. For example, with both guide and ll_share
    // missing, the message names guide.
    missingId: {
      id = R.id.btn_allow_per;
      // findViewById searches the root and all its descendants. Its generic result is cast on
      // assignment, so a view of a different class under this id throws ClassCastException instead
      // of the missing-view error.
      TextView btnAllowPer = rootView.findViewById(id);
      if (btnAllowPer == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      FloatingActionButton buttonAdd = rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.createFromImage;
      LinearLayout createFromImage = rootView.findViewById(id);
      if (createFromImage == null) {
        break missingId;
      }

      id = R.id.createFromLibrary;
      LinearLayout createFromLibrary = rootView.findViewById(id);
      if (createFromLibrary == null) {
        break missingId;
      }

      // No lookup here: the root itself is taken as the drawer. A root of any other type throws
      // ClassCastException at this step, before the lookups after it run.
      DrawerLayout drawingLayout = (DrawerLayout) rootView;

      id = R.id.fr_ads;
      FrameLayout frAds = rootView.findViewById(id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.guide;
      LinearLayout guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }

      id = R.id.includeMenu;
      View includeMenu = rootView.findViewById(id);
      if (includeMenu == null) {
        break missingId;
      }
      // Hands the subtree to TabarLayoutBinding.bind; this view was already checked non-null just
      // above.
      TabarLayoutBinding binding_includeMenu = TabarLayoutBinding.bind(includeMenu);

      id = R.id.layOutFloatBtn;
      RelativeLayout layOutFloatBtn = rootView.findViewById(id);
      if (layOutFloatBtn == null) {
        break missingId;
      }

      id = R.id.layout_no_per;
      LinearLayout layoutNoPer = rootView.findViewById(id);
      if (layoutNoPer == null) {
        break missingId;
      }

      id = R.id.layoutTouch;
      LinearLayout layoutTouch = rootView.findViewById(id);
      if (layoutTouch == null) {
        break missingId;
      }

      id = R.id.ll_game;
      LinearLayout llGame = rootView.findViewById(id);
      if (llGame == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = rootView.findViewById(id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = rootView.findViewById(id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_manage_sub;
      LinearLayout llManageSub = rootView.findViewById(id);
      if (llManageSub == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayout llPolicy = rootView.findViewById(id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.menu_show;
      RelativeLayout menuShow = rootView.findViewById(id);
      if (menuShow == null) {
        break missingId;
      }

      id = R.id.navi_view;
      NavigationView naviView = rootView.findViewById(id);
      if (naviView == null) {
        break missingId;
      }

      id = R.id.rootViewMain;
      RelativeLayout rootViewMain = rootView.findViewById(id);
      if (rootViewMain == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      View viewLayout = rootView.findViewById(id);
      if (viewLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and drawingLayout receive the same
      // object.
      return new ActivityMainBinding((DrawerLayout) rootView, btnAllowPer, buttonAdd,
          createFromImage, createFromLibrary, drawingLayout, frAds, guide, include,
          binding_includeMenu, layOutFloatBtn, layoutNoPer, layoutTouch, llGame, llGuide,
          llLanguage, llManageSub, llPolicy, llShare, menuShow, naviView, rootViewMain, view,
          viewLayout, viewPager);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // "com.pelveno.reader.editor.fill.sign:id/ll_share" when llShare is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that guard against a bad layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
