/*
 * Shows device images in a RecyclerView grid. Tapping an image flips its isCheck flag, redraws all
 * rows and reports the image to the onClickImage callback. A checked image shows a badge with a
 * number and a dimmed picture. The badge number comes from its 1-based place in the static
 * ShowPhotoDevice.listImageNew, not from this adapter's list.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelveno.reader.editor.fill.sign.Activitys.ShowPhotoDevice;
import com.pelveno.reader.editor.fill.sign.Interface.onClickImage;
import com.pelveno.reader.editor.fill.sign.Models.ImageModel;
import com.pelveno.reader.editor.fill.sign.R;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    private Context context;
    private List<ImageModel> listImage;
    private onClickImage mOnClickImage;

    public GalleryAdapter(Context context, List<ImageModel> imageList, onClickImage onClickImage) {
        this.context = context;
        listImage = imageList;
        mOnClickImage = onClickImage;
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GalleryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_gallery, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        ImageModel imageModel = listImage.get(position);
        holder.setImage(imageModel);
        holder.relativeSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips before the callback runs. notifyDataSetChanged only schedules the
                // rebind, so any change the callback makes to listImageNew shows up when the
                // badges are redrawn.
                holder.showCheckBox(imageModel);
                mOnClickImage.clickImage(imageModel);
            }
        });

        if (imageModel.isCheck) {
            holder.relativeCheckBox.setVisibility(View.VISIBLE);
            // An image third in listImageNew shows "3". A null or empty list, or an image missing
            // from it (indexOf gives -1), shows "0".
            int stt = 0;
            if (ShowPhotoDevice.listImageNew != null && ShowPhotoDevice.listImageNew.size() > 0) {
                stt = ShowPhotoDevice.listImageNew.indexOf(imageModel) + 1;
            }
            holder.tvSelect.setText(String.valueOf(stt));
            // The alpha runs from 0 to 255, so 100 leaves a checked image about 39% opaque; 255
            // restores full opacity.
            holder.imgView.setAlpha(100);
        } else {
            holder.relativeCheckBox.setVisibility(View.GONE);
            holder.imgView.setAlpha(255);
        }
    }

    @Override
    public int getItemCount() {
        return listImage.size();
    }

    /**
     * Clears the flags in this adapter's list only; ShowPhotoDevice.listImageNew is not touched
     * here.
     */
    public void unSelectAllItem() {
        if (listImage != null) {
            for (int i = 0; i < listImage.size(); i++) {
                listImage.get(i).setCheck(false);
            }
            notifyDataSetChanged();
        }
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgView;
        private RelativeLayout relativeSelectImage;
        private RelativeLayout relativeCheckBox;
        private TextView tvSelect;

        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.imgView);
            relativeSelectImage = itemView.findViewById(R.id.relativeSelectImage);
            relativeCheckBox = itemView.findViewById(R.id.relativeCheckBox);
            tvSelect = itemView.findViewById(R.id.tvSelect);
        }

        void setImage(ImageModel imageModel) {
            // Loads the image from its uri with Glide, tied to the adapter's context.
            Glide.with(context).load(imageModel.uri).into(imgView);
        }

        void showCheckBox(ImageModel imageModel) {
            // A full refresh rather than one row, because toggling one image can change the badge
            // numbers shown on other checked images.
            imageModel.isCheck = !imageModel.isCheck;
            notifyDataSetChanged();
        }
    }
}
