/*
 * Lists photo folders in a RecyclerView, each row showing a cover image loaded through the
 * supplied Glide RequestManager, the folder name and a two-digit photo count. Tapping a row passes
 * that folder's photo list and name to the IClickItemDirectory callback. The adapter keeps the
 * list it was given and reads it on every bind.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.pelveno.reader.editor.fill.sign.Models.ImageModel;
import com.pelveno.reader.editor.fill.sign.Models.PhotoDirectory;
import com.pelveno.reader.editor.fill.sign.R;

import java.util.List;

public class DirectoryListAdapter extends RecyclerView.Adapter<DirectoryListAdapter.DirectoryListViewHolder> {


    private List<PhotoDirectory> directories;
    public RequestManager glide;
    IClickItemDirectory iClickItemDirectory;

    /**
     * Gets the photos and name of the tapped folder.
     */
    public interface IClickItemDirectory {
        void inClickItem(List<ImageModel> list, String name);
    }

    public DirectoryListAdapter(RequestManager glide, List<PhotoDirectory> directories, IClickItemDirectory iClickItemDirectory) {
        this.directories = directories;
        this.glide = glide;
        this.iClickItemDirectory = iClickItemDirectory;


    }

    @NonNull
    @Override
    public DirectoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_directory, parent, false);
        return new DirectoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DirectoryListViewHolder holder, int index) {
        final PhotoDirectory directory = directories.get(index);

        RequestOptions requestOptions = new RequestOptions();
        // Every bind makes these the defaults of the shared RequestManager, so other loads through
        // the same manager get them too: no animation, no transformation, and a size of 800 by
        // 800. thumbnail(0.1f) first shows a copy at a tenth of that size.
        requestOptions.dontAnimate().dontTransform().override(800, 800);
        this.glide
                .setDefaultRequestOptions(requestOptions)
                .load(directory.getCoverPath())
                .thumbnail(0.1f)
                .into(holder.image_view_cover_album);


        holder.text_view_name.setText(directory.getName());
        // %02d pads to at least two digits: 7 photos show "07" and 123 show "123".
        holder.text_view_count.setText(String.format("%02d", directory.getPhotos().size()));

        // The lambda captures this bind's directory, so a recycled row reports the folder it shows
        // now.
        holder.itemView.setOnClickListener(view -> {
            iClickItemDirectory.inClickItem(directory.getPhotos(), directory.getName());
        });
    }

    @Override
    public int getItemCount() {
        // directories must not be null.
        return directories.size();
    }

    public class DirectoryListViewHolder extends RecyclerView.ViewHolder {
        public TextView text_view_name;
        public TextView text_view_count;
        public ImageView image_view_cover_album;

        public DirectoryListViewHolder(View itemView) {
            super(itemView);
            image_view_cover_album = (ImageView) itemView.findViewById(R.id.image_view_cover_album);
            text_view_name = (TextView) itemView.findViewById(R.id.text_view_name);
            text_view_count = (TextView) itemView.findViewById(R.id.text_view_count);
        }
    }

}
