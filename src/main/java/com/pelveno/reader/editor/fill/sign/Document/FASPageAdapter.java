/*
 * Pager adapter with one page per document page, each built by FASFragment.newInstance using the
 * position as the page index. FragmentStatePagerAdapter destroys fragments that leave the pager,
 * keeps their saved state, and recreates them when they return.
 */
package com.pelveno.reader.editor.fill.sign.Document;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelveno.reader.editor.fill.sign.DataStorage.Document;

public class FASPageAdapter extends FragmentStatePagerAdapter {
    private Document mDocument;

    public FASPageAdapter(FragmentManager fm, Document document) {
        super(fm);
        mDocument = document;
    }

    @Override
    public int getCount() {
        // The count is read from the document on each call, so the document must be set and
        // non-null.
        return mDocument.getNumPages();
    }

    @Override
    public Fragment getItem(int position) {
        return FASFragment.newInstance(position);
    }
}
