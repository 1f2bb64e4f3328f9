// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview, not served): a horizontal or
// vertical RecyclerView that hands its items to a transformer; only what FragmentGuide calls.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

/**
 * Scales children after each scroll by their offset from the view's horizontal centre, on a plain
 * LinearLayoutManager; unlike the library's view, it never snaps onto one item.
 */
public class DiscreteScrollView extends RecyclerView {
    private ScaleTransformer transformer;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setOrientation(DSVOrientation orientation) {
        ((LinearLayoutManager) getLayoutManager()).setOrientation(orientation == DSVOrientation.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (transformer == null) return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View child = getChildAt(i);
            float offset = (child.getLeft() + child.getWidth() / 2f - center) / Math.max(1f, child.getWidth());
            transformer.transformItem(child, offset);
        }
    }
}
