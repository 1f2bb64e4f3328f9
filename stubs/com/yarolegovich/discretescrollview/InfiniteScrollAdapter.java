// Stand-in for DiscreteScrollView's InfiniteScrollAdapter (not served): FragmentGuide only names the type.
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
}
