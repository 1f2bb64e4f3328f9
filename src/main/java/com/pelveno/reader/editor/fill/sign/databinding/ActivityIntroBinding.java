/*
 * Binds the views of the activity_intro layout to final, non-null fields of one object. inflate
 * builds the tree and passes its root to bind. bind checks thirteen IDs in a fixed order under
 * that root. For the include ID it stores a nested LayoutShimmerIntroBinding built from that view,
 * not the view itself. The private constructor runs only when every lookup succeeded, so callers
 * never see a partly filled instance.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cricle1;

  @NonNull
  public final ImageView cricle2;

  @NonNull
  public final ImageView cricle3;

  @NonNull
  public final FrameLayout frAdsNative;

  /**
   * Holds a binding for the included layout, so its inner views are reached as include.<field>
   * rather than through this class.
   */
  @NonNull
  public final LayoutShimmerIntroBinding include;

  @NonNull
  public final LinearLayout llCricle;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the androidx.viewpager ViewPager, so the view with this ID must be that class or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager2;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cricle1,
      @NonNull ImageView cricle2, @NonNull ImageView cricle3,
      @NonNull FrameLayout frAdsNative, @NonNull LayoutShimmerIntroBinding include,
      @NonNull LinearLayout llCricle, @NonNull RelativeLayout relativeLayout3,
      @NonNull ConstraintLayout rlBottom, @NonNull ScrollView scrollView2,
      @NonNull TextView tvContent, @NonNull TextView tvNext, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager2) {
    this.rootView = rootView;
    this.cricle1 = cricle1;
    this.cricle2 = cricle2;
    this.cricle3 = cricle3;
    this.frAdsNative = frAdsNative;
    this.include = include;
    this.llCricle = llCricle;
    this.relativeLayout3 = relativeLayout3;
    this.rlBottom = rlBottom;
    this.scrollView2 = scrollView2;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root that bind expects;
    // attaching, if asked for, is done by addView.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Kept outside the block so that the error path can name the ID that failed.
    int id;
    // Lookups stop at the first null. A missing cricle_1 ends the search before cricle_2 is ever
    // checked, so only the earliest absent view in this order appears in the message.
    missingId: {
      id = R.id.cricle_1;
      ImageView cricle1 = rootView.findViewById(id);
      if (cricle1 == null) {
        break missingId;
      }

      id = R.id.cricle_2;
      ImageView cricle2 = rootView.findViewById(id);
      if (cricle2 == null) {
        break missingId;
      }

      id = R.id.cricle_3;
      ImageView cricle3 = rootView.findViewById(id);
      if (cricle3 == null) {
        break missingId;
      }

      id = R.id.fr_ads_native;
      FrameLayout frAdsNative = rootView.findViewById(id);
      if (frAdsNative == null) {
        break missingId;
      }

      // Only the included layout's root is checked here; it is looked up as a plain View because
      // its type is settled by the nested bind.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Finding the views inside the included layout is left to LayoutShimmerIntroBinding.bind,
      // which runs before the remaining lookups below.
      LayoutShimmerIntroBinding binding_include = LayoutShimmerIntroBinding.bind(include);

      id = R.id.ll_cricle;
      LinearLayout llCricle = rootView.findViewById(id);
      if (llCricle == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = rootView.findViewById(id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      ConstraintLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException
      // after all the lookups succeeded.
      return new ActivityIntroBinding((ConstraintLayout) rootView, cricle1, cricle2, cricle3,
          frAdsNative, binding_include, llCricle, relativeLayout3, rlBottom, scrollView2, tvContent,
          tvNext, tvTitle, viewPager2);
    }
    // Example: if every view up to relativeLayout3 is found but ll_cricle is missing, id is
    // R.id.ll_cricle at the break, and the message names id/ll_cricle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
