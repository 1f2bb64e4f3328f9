/*
 * Shows one document page. newInstance stores the page index in the arguments. onCreateView builds
 * a FASPageViewer for that page from the hosting FASDocumentViewer's document, and onDestroyView
 * calls cancelRendering and drops it. The host activity must be a FASDocumentViewer.
 */
package com.pelveno.reader.editor.fill.sign.Document;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.pelveno.reader.editor.fill.sign.R;

public class FASFragment extends Fragment {
    FASPageViewer mPageViewer = null;

    public static FASFragment newInstance(int page) {
        FASFragment fragment = new FASFragment();
        Bundle args = new Bundle();
        // The index travels in the arguments so the fragment can be recreated by the system with
        // the same page.
        args.putInt("pageNum", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        LinearLayout lout = view.findViewById(R.id.fragment);
        // Any failure, such as a host of another type, a null container or a bad page index, is
        // printed, and the empty layout is still returned.
        try {
            mPageViewer = new FASPageViewer(container.getContext(), ((FASDocumentViewer)getActivity()).getDocument().getPage(getArguments().getInt("pageNum")), getActivity());
            lout.addView(mPageViewer);
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        if(mPageViewer != null) {
            mPageViewer.cancelRendering();
            // The reference is dropped so a recreated view builds a new page viewer.
            mPageViewer = null;
        }
        super.onDestroyView();
    }
}
