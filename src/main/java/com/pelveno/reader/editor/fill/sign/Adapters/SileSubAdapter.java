/*
 * Shows HelpGuidModel entries as slides, each an image resource with its content text. setData
 * replaces the whole list and refreshes every row, and until it is called the adapter reports zero
 * items.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Models.HelpGuidModel;
import com.pelveno.reader.editor.fill.sign.R;

import java.util.List;

public class SileSubAdapter extends RecyclerView.Adapter<SileSubAdapter.SileSubAdapterHorder> {
    private List<HelpGuidModel> mHelpGuid;

    public void setData(List<HelpGuidModel> mlist){
        // Keeps the caller's list object itself, so later changes to it appear after the next
        // notify.
        this.mHelpGuid = mlist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SileSubAdapterHorder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_sub, parent,false);
        return new SileSubAdapterHorder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SileSubAdapterHorder h, int position) {
        HelpGuidModel helpGuidModel = mHelpGuid.get(position);
        // A null entry returns early and leaves the recycled row showing whatever image and text
        // it had before.
        if (helpGuidModel == null)return;
        h.ivBg.setImageResource(helpGuidModel.getImg());
        h.idContent.setText(helpGuidModel.getContent());
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty, so no bind is requested before setData.
        if (mHelpGuid != null) return mHelpGuid.size();
        return 0;
    }

    public class SileSubAdapterHorder extends RecyclerView.ViewHolder{

        private ImageView ivBg;
        private TextView idContent;

        public SileSubAdapterHorder(@NonNull View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.ivBg);
            idContent = itemView.findViewById(R.id.idContent);
        }
    }
}
