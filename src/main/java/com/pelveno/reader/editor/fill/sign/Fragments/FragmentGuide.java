/*
 * Builds a horizontal DiscreteScrollView carousel for the guide screen from layout_guide and
 * scales down the items that sit away from the center.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelveno.reader.editor.fill.sign.R;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;

public class FragmentGuide extends Fragment {
    private DiscreteScrollView itemPicker;

    private InfiniteScrollAdapter<?> infiniteAdapter;

    private ArrayList<Drawable> data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_guide, container, false);
        itemPicker = (DiscreteScrollView) rootView.findViewById(R.id.item_picker);
        // Pages scroll sideways and the carousel settles on one centered item.
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        data = new ArrayList<>();
        itemPicker.setAdapter(infiniteAdapter);
        // Items away from the center shrink toward 80% of full size while the centered item stays
        // at full scale.
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
        return rootView;
    }
}
