/*
 * Shows a grid of images that Glide loads from each ImageModel's path, using the
 * item_image_gallery_select layout, with a check overlay for models whose isCheck is true. Taps
 * are passed to IClickPhoto. This adapter has no method that changes selection, so the caller must
 * flip isCheck and call a notify method itself.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelveno.reader.editor.fill.sign.Models.ImageModel;
import com.pelveno.reader.editor.fill.sign.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridSelectAdapter extends
        RecyclerView.Adapter<PhotoGridSelectAdapter.PhotoGridViewHolder> {

    /**
     * Replaced by the constructor's list, which is held by reference, so any change to it needs a
     * notify call.
     */
    protected List<ImageModel> photoDirectories = new ArrayList<>();
    private Context context;
    private IClickPhoto iClickPhoto;

    public PhotoGridSelectAdapter(Context context, List<ImageModel> photoDirectories, IClickPhoto iClickPhoto) {
        this.photoDirectories = photoDirectories;
        this.context = context;
        this.iClickPhoto = iClickPhoto;
    }

    @Override
    public PhotoGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_image_gallery_select, viewGroup, false);
        PhotoGridViewHolder holder = new PhotoGridViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoGridViewHolder photoGridViewHolder, int i) {
        ImageModel imageModel = photoDirectories.get(i);
        Glide.with(context).load(imageModel.getPath()).into(photoGridViewHolder.imgView);
        // Visibility is set on each bind, since a reused holder may still show the previous
        // model's overlay.
        photoGridViewHolder.relativeCheckBox.setVisibility(imageModel.isCheck ? View.VISIBLE : View.GONE);
        photoGridViewHolder.imgView.setOnClickListener(view -> {
            iClickPhoto.onClickPhoto(imageModel);
        });
    }

    @Override
    public int getItemCount() {
        return photoDirectories.size();
    }

    public class PhotoGridViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgView;
        private RelativeLayout relativeSelectImage, relativeCheckBox;

        public PhotoGridViewHolder(View viewItem) {
            super(viewItem);
            imgView = (ImageView) viewItem.findViewById(R.id.imgView);
            relativeSelectImage = (RelativeLayout) viewItem.findViewById(R.id.relativeSelectImage);
            relativeCheckBox = (RelativeLayout) viewItem.findViewById(R.id.relativeCheckBox);
        }
    }

    /**
     * This is a separate type from PhotoGridAdapter.IClickPhoto even though it declares the same
     * method. A listener must implement this one to be passed to this adapter.
     */
    public interface IClickPhoto {
        void onClickPhoto(ImageModel imageModel);
    }
}
