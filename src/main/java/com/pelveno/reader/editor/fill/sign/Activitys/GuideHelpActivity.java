/*
 * Shows a five-page onboarding guide in a ViewPager2 with a row of text dots below it, then leaves
 * either by finishing or by launching MainActivity. onCreate fills listGuide through initData
 * before sizing the dots array from it, builds the dots with dotsIndicator, and relies on the
 * page-change callback to restyle them through selectedIndicator. The next, skip and back actions
 * all branch on SharePrefUtils.getForceOpenFirstHelp. When it is true the screen just finishes,
 * with next and skip also calling Constants.setNotLoadData. Otherwise next and skip open
 * MainActivity, and back closes the whole task and process.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelveno.reader.editor.fill.sign.Adapters.GuideAdapter;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.Models.HelpGuidModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideHelpActivity extends BaseActivity {

    /**
     * Page models given to the adapter; its size sets the dot count and the last page index, where
     * the next button switches to start.
     */
    private List<HelpGuidModel> listGuide = new ArrayList<>();

    TextView[] dots;
    ViewPager2 viewPager2;
    private GuideAdapter adapter;
    TextView btn_skip, btn_next;
    ProgressBar progress_bar;
    View view;
    LinearLayout dotLayout;
    LinearLayout nativeAds;

    /**
     * Becomes true on the first next click, on any page selection, or four seconds after onCreate,
     * whichever comes first.
     */
    private boolean checkLoadADS = false;
    private boolean checkStartFAS = false;
    /**
     * Tracks the last page reported by the page-change callback.
     */
    private int currentPosition = 0;

    /**
     * Bound to the main looper so the delayed runnable changes the field on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setLocale(this);
        setContentView(R.layout.activity_guidle_help);

        // initData must run before dots is allocated, because the array length is taken from
        // listGuide.size(); running it later would leave zero dots.
        initData();
        view = findViewById(R.id.viewLayout);
        progress_bar = findViewById(R.id.progress_bar);
        btn_skip = findViewById(R.id.btn_skip);
        btn_next = findViewById(R.id.btn_next);
        dots = new TextView[listGuide.size()];
        dotLayout = findViewById(R.id.dot);
        viewPager2 = findViewById(R.id.viewPager2);
        adapter = new GuideAdapter();
        adapter.setData(listGuide);
        viewPager2.setAdapter(adapter);
        viewPager2.setClipToPadding(false);
        viewPager2.setClipChildren(false);
        // Keeps up to three pages on each side laid out, so neighbouring pages show through the
        // unclipped padding while the transformer scales them.
        viewPager2.setOffscreenPageLimit(3);
        // ViewPager2's first child is its internal RecyclerView, so the overscroll mode is set
        // there rather than on the pager itself.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // Adds a 100-pixel gap between pages before the scaling step below.
        compositePageTransformer.addTransformer(new MarginPageTransformer(100));
        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // r is 1 for the centred page and drops to 0 one page away; for example, position
                // 0.5 gives r 0.5, a height scale of 0.9 and an alpha of 0.65, and position 1
                // gives 0.8 and 0.3.
                float r = 1 - Math.abs(position);
                page.setScaleY(0.8f + r * 0.2f);
                page.setAlpha(1 - Math.abs(position) * 0.7f);
            }
        });
        viewPager2.setPageTransformer(compositePageTransformer);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Restyles the dots and the button label before currentPosition is updated.
                selectedIndicator(position);
                super.onPageSelected(position);
                currentPosition = position;
            }
        });

        // Builds the dots with the first one already drawn as selected, matching the initial page
        // 0.
        dotsIndicator();
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkLoadADS) {
                    checkLoadADS = true;
                }

                // With five pages, indices 0 to 3 move forward one page with animation; on index 4
                // the same button ends the guide.
                if (viewPager2.getCurrentItem() < listGuide.size() - 1) {
                    viewPager2.setCurrentItem(getItem(1), true);
                    SharePrefUtils.getForceOpenFirstHelp(GuideHelpActivity.this);
                } else {
                    if (SharePrefUtils.getForceOpenFirstHelp(GuideHelpActivity.this)) {
                        Constants.setNotLoadData();
                        finish();
                    } else {
                        Intent intent = new Intent(GuideHelpActivity.this, MainActivity.class);
                        // finish only schedules teardown, so the startActivity call after it still
                        // launches MainActivity.
                        finish();
                        startActivity(intent);
                    }
                }
            }
        });

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePrefUtils.getForceOpenFirstHelp(GuideHelpActivity.this)) {
                    Constants.setNotLoadData();
                    finish();

                } else {
                    Intent intent = new Intent(GuideHelpActivity.this, MainActivity.class);
                    finish();
                    startActivity(intent);
                }

            }
        });

        // Sets checkLoadADS four seconds after creation, even if the user never touches the
        // screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLoadADS = true;
            }
        }, 4000);
    }


    /**
     * Gives the dot at currentPage the selected colour and glyph, and resets every other dot to
     * the plain colour and glyph.
     */
    private void selectedIndicator(int currentPage) {
        for (int i = 0; i < dots.length; i++) {
            if (i == currentPage) {
                dots[i].setTextColor(getResources().getColor(R.color.mainColorRed));
                dots[i].setText(Html.fromHtml("&#10168;"));
            } else {
                dots[i].setTextColor(getResources().getColor(R.color.color_slide_guide));
                dots[i].setText(Html.fromHtml("&#9679;"));
            }
            // On page index 4 of 5 the button reads start; on indices 0 to 3 it reads next.
            if (currentPage == listGuide.size() - 1) {
                btn_next.setText(getString(R.string.start));
            } else {
                btn_next.setText(getString(R.string.next));
            }

            if (!checkLoadADS) {
                checkLoadADS = true;
            }
        }
    }

    /**
     * Creates one 15sp TextView for each array slot and appends it to dotLayout in page order.
     */
    private void dotsIndicator() {
        if (dots != null) {
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(this);
                if (i == 0) {
                    dots[i].setText(Html.fromHtml("&#10168;"));
                } else {
                    dots[i].setText(Html.fromHtml("&#9679;"));
                }
                dots[i].setTextSize(15);
                dotLayout.addView(dots[i]);
            }
        }
    }

    /**
     * Adds an offset to the page shown now; getItem(1) is the index of the next page.
     */
    private int getItem(int i) {
        return viewPager2.getCurrentItem() + i;
    }

    public void initData() {
        listGuide.add(new HelpGuidModel(R.drawable.guide1, R.string.guide1));
        listGuide.add(new HelpGuidModel(R.drawable.guide2, R.string.guide2));
        listGuide.add(new HelpGuidModel(R.drawable.guide3, R.string.guide3));
        listGuide.add(new HelpGuidModel(R.drawable.guide4, R.string.guide4));
        listGuide.add(new HelpGuidModel(R.drawable.guide5, R.string.guide5));
    }


    /**
     * Names the storage read and write permissions, in the form checkPermission accepts.
     */
    public String[] getPermission() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Returns false at the first permission not granted, and true only when every one is granted;
     * an empty array returns true.
     */
    public boolean checkPermission(String[] per) {
        for (String string : per) {
            int granted = checkSelfPermission(string);
            if (granted != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // When the preference is false, back closes every activity in the task with finishAffinity
        // and then ends the process with System.exit.
        if (SharePrefUtils.getForceOpenFirstHelp(GuideHelpActivity.this)) {
            finish();
        } else {
            finishAffinity();
            System.exit(0);
        }
    }


}
