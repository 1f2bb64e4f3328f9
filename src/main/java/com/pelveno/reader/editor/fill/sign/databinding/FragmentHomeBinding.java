/*
 * Gives typed access to the home screen layout and exposes fourteen required views looked up from
 * its RelativeLayout root, among them a search field, a sort icon, count labels, a tab strip and a
 * ViewPager. Both inflate overloads inflate fragment_home and hand the tree to bind. bind looks up
 * every view by ID in field order and stops at the first one it cannot find. The constructor is
 * private, so bind is the only way to create a binding, and every field is final and non-null once
 * bind returns.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelveno.reader.editor.fill.sign.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final LinearLayout llBox1;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ProgressBar loadFilePdf;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This is the Material TabLayout, separate from the ViewPager field below. Nothing in this class
   * links the two.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout tabRl;

  @NonNull
  public final TextView tvCountAllFile;

  @NonNull
  public final TextView tvCountRateFile;

  @NonNull
  public final TextView tvCountRecent;

  @NonNull
  public final TextView tvCountShareFile;

  /**
   * This is androidx.viewpager's ViewPager. If the layout puts a ViewPager2 under vpFile, bind
   * throws ClassCastException.
   */
  @NonNull
  public final ViewPager vpFile;

  /**
   * The fifteen references are passed by position, and several share a type. Swapping two TextView
   * arguments would still compile but would attach the wrong labels to the count fields, so bind
   * must pass them in field order.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView imgSort, @NonNull LinearLayout llBox1, @NonNull LinearLayout llSearch,
      @NonNull ProgressBar loadFilePdf, @NonNull RelativeLayout rlTop,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout tabRl, @NonNull TextView tvCountAllFile,
      @NonNull TextView tvCountRateFile, @NonNull TextView tvCountRecent,
      @NonNull TextView tvCountShareFile, @NonNull ViewPager vpFile) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgSort = imgSort;
    this.llBox1 = llBox1;
    this.llSearch = llSearch;
    this.loadFilePdf = loadFilePdf;
    this.rlTop = rlTop;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.tabRl = tabRl;
    this.tvCountAllFile = tvCountAllFile;
    this.tvCountRateFile = tvCountRateFile;
    this.tvCountRecent = tvCountRecent;
    this.tvCountShareFile = tvCountShareFile;
    this.vpFile = vpFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false, so parent only shapes the layout parameters. The addView
    // call below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order, starting with edt_search. When several views are missing, only
      // the first one in this sequence appears in the exception.
      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.img_sort;
      ImageView imgSort = rootView.findViewById(id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.ll_box_1;
      LinearLayout llBox1 = rootView.findViewById(id);
      if (llBox1 == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.load_file_pdf;
      ProgressBar loadFilePdf = rootView.findViewById(id);
      if (loadFilePdf == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      // Other layouts use the same swipeRefresh ID name. Lookups only search within this rootView
      // tree, so sharing the name does not cause a clash.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_rl;
      RelativeLayout tabRl = rootView.findViewById(id);
      if (tabRl == null) {
        break missingId;
      }

      id = R.id.tv_count_all_file;
      TextView tvCountAllFile = rootView.findViewById(id);
      if (tvCountAllFile == null) {
        break missingId;
      }

      id = R.id.tv_count_rate_file;
      TextView tvCountRateFile = rootView.findViewById(id);
      if (tvCountRateFile == null) {
        break missingId;
      }

      id = R.id.tv_count_recent;
      TextView tvCountRecent = rootView.findViewById(id);
      if (tvCountRecent == null) {
        break missingId;
      }

      id = R.id.tv_count_share_file;
      TextView tvCountShareFile = rootView.findViewById(id);
      if (tvCountShareFile == null) {
        break missingId;
      }

      id = R.id.vpFile;
      ViewPager vpFile = rootView.findViewById(id);
      if (vpFile == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups pass. A wrong root type therefore shows
      // up as ClassCastException, not as a missing-ID error.
      return new FragmentHomeBinding((RelativeLayout) rootView, edtSearch, imgSort, llBox1,
          llSearch, loadFilePdf, rlTop, swipeRefresh, tabLayout, tabRl, tvCountAllFile,
          tvCountRateFile, tvCountRecent, tvCountShareFile, vpFile);
    }
    // For example, if tv_count_recent is missing, the eleven earlier lookups have succeeded, id
    // holds R.id.tv_count_recent, and the message ends with id/tv_count_recent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
