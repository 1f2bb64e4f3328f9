/*
 * Feeds a RecyclerView with help-guide rows, each showing one image resource and one text taken
 * from a HelpGuidModel. The list is supplied later through setData, which swaps the reference and
 * redraws every row; until then the adapter reports zero rows.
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

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideAdapterHorder> {

    /**
     * Stays null until setData is called, and getItemCount treats null as an empty list.
     */
    private List<HelpGuidModel> mHelpGuid;

    public void setData(List<HelpGuidModel> list) {
        this.mHelpGuid = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GuideAdapterHorder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_guild, parent, false);
        return new GuideAdapterHorder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GuideAdapterHorder holder, int position) {
        HelpGuidModel guid = mHelpGuid.get(position);
        // A null entry returns early, so the recycled holder keeps whatever image and text it
        // showed before.
        if (guid == null) {
            return;
        }
        holder.img_guide.setImageResource(guid.getImg());
        holder.tv_content.setText(guid.getContent());
    }

    @Override
    public int getItemCount() {
        if (mHelpGuid != null) {
            return mHelpGuid.size();
        }
        return 0;
    }

    public class GuideAdapterHorder extends RecyclerView.ViewHolder {
        private ImageView img_guide;
        private TextView tv_content;

        /**
         * Both child views are looked up once here, so each bind only sets their content.
         */
        public GuideAdapterHorder(@NonNull View itemView) {
            super(itemView);
            img_guide = itemView.findViewById(R.id.img_guide);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
