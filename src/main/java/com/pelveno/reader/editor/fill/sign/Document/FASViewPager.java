package com.pelveno.reader.editor.fill.sign.Document;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages of the open document, one FASPageAdapter fragment each. When another page is selected the
 * document viewer shows its number, counted from 1.
 */
public class FASViewPager extends ViewPager {

    public FASViewPager(Context context) {
        super(context);
        init();
    }

    public FASViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getContext() instanceof FASDocumentViewer) {
                    ((FASDocumentViewer) getContext()).updatePageNumber(position + 1);
                }
            }
        });
    }
}
