/*
 * Displays SlideItem photos in a RecyclerView. Each photo is decoded from its URI path, scaled to
 * 512 pixels wide, rotated by the item's angle and shown in greyscale when its color value is 1.
 * Callers change items through the update, add and delete methods, which edit mSlideItems and
 * notify the view; addItemSync skips the notify, so notifyData must follow it. updateItem steps an
 * item's angle by 90 degrees and records orientation in the static rotate field and
 * Constants.isPortrait.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelveno.reader.editor.fill.sign.Models.SlideItem;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SliderShowPhotoAdapter extends RecyclerView.Adapter<SliderShowPhotoAdapter.SliderViewHolder>{

    public List<SlideItem> mSlideItems = new ArrayList<>();
    private Context mContext;

    class SliderViewHolder extends RecyclerView.ViewHolder{
        private ImageView imgView;
        private ProgressBar progressForImage;
        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.imageSlide);
            progressForImage = itemView.findViewById(R.id.progressForImage);

        }

        /**
         * Only URIs with a path part are decoded, and a file that BitmapFactory cannot decode
         * leaves the view showing what it had before.
         */
        void setImage(SlideItem slideItem){
            Matrix matrix = new Matrix();
            matrix.postRotate(slideItem.getRotate());
            if(slideItem.getUri().getPath() !=null){
                Bitmap photo = BitmapFactory.decodeFile(slideItem.getUri().getPath());
                if (photo != null ){
                    // Width is fixed at 512 and height keeps the aspect ratio: a 2048x1536 photo
                    // becomes 512x384.
                    Bitmap bitmap = Bitmap.createScaledBitmap(photo, 512,(int) (photo.getHeight()*(512.0/photo.getWidth())), true);
                    // Rotation is applied after scaling, so a 90 degree turn of that 512x384
                    // bitmap yields 384x512.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    // Color 1 sets saturation 0, a greyscale filter. Any other value clears a
                    // filter a recycled view may still carry.
                    if(slideItem.getColor() ==1){
                        ColorMatrix matrixCorlor = new ColorMatrix();
                        matrixCorlor.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixCorlor);
                        imgView.setColorFilter(filter);
                    }else {
                        imgView.clearColorFilter();
                    }
                    Glide.with(mContext).asBitmap().load(rotatedBitmap).into(imgView);
                }
            }
        }
    }

    public SliderShowPhotoAdapter(Context context) {
        mContext = context;
    }


    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new  SliderViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.slider_item_photo, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
       holder.setImage(mSlideItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mSlideItems.size();
    }
    /**
     * Static, so it is shared by every adapter instance. It holds the angle the last updateItem
     * call stepped from, with 360 recorded as 0.
     */
    public static int rotate =0 ;
    public void updateItem(SlideItem slideItem) {
         // Steps the angle 0 to 90, 90 to 180, 180 to 270, 270 to 360 and 360 to 90. isPortrait
         // becomes true when stepping from 0, 180 or 360 and false from 90 or 270. Any other
         // angle, such as 45, changes nothing but still refreshes the row.
         int degree = (int) slideItem.getRotate();
        if (degree != 0){
            if (degree ==  90){
                rotate = 90;
                slideItem.setRotate(rotate+ 90);
                Constants.isPortrait = false;
            }
            else if  (degree == 180){
                rotate = 180;
                Constants.isPortrait = true;
                slideItem.setRotate(rotate+ 90);
            }else if ( degree == 270 ){
                rotate = 270;
                Constants.isPortrait = false;
                slideItem.setRotate(rotate+ 90);
            }else if (degree == 360){
                rotate = 0;
                slideItem.setRotate(0+ 90);
                Constants.isPortrait = true;
            }
        }else {
            rotate = 0;
            slideItem.setRotate(0+ 90);
            Constants.isPortrait = true;
        }
        // The row is found with indexOf, so the item must be an element of mSlideItems.
        notifyItemChanged(mSlideItems.indexOf(slideItem));
    }
    public void updateColor(SlideItem slideItem, int value){
        slideItem.setColor(value);
        notifyItemChanged(mSlideItems.indexOf(slideItem));
    }

    public void updateColorAll( int value){
        // Sets the same color value on every item, then refreshes all rows at once.
        for (SlideItem sildeItem: mSlideItems) {
            mSlideItems.indexOf(sildeItem);
            sildeItem.setColor(value);
        }
        notifyDataSetChanged();
    }
    public void updateList(List<SlideItem> mSlides){
        // Copies the items into the adapter's own list. With null the list is emptied, but no
        // refresh is sent.
        mSlideItems.clear();
        if (mSlides != null){
            mSlideItems.addAll(mSlides);

            notifyDataSetChanged();
        }
    }

    public void deleteItem( int item){
        if (mSlideItems != null && mSlideItems.size() >0){
            // Negative indexes are ignored, but an index at or past the size makes remove(int)
            // throw IndexOutOfBoundsException.
            if (item < 0) return;
            mSlideItems.remove(item);
            notifyDataSetChanged();
        }
    }
    public void addItem( SlideItem item){
          mSlideItems.add(item);
          notifyDataSetChanged();
    }

    public void addItemSync( SlideItem item){
          // Adds without notifying, so several items can be added before one notifyData call.
          mSlideItems.add(item);
    }


    public int getSize(){
        int size = 0;
        if(mSlideItems != null){
            size = mSlideItems.size();
        }
        return size;
    }
    /**
     * Returns the live list, so changes the caller makes through it bypass the notify calls.
     */
    public List<SlideItem> getListSlideItem(){
        return this.mSlideItems;
    }

    public Uri ConvertBitMapToUri(Bitmap bitmap){
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Inserts the bitmap into the MediaStore images collection with the title val and parses
        // the returned string as the URI.
        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "val", null);
        return Uri.parse(path);
    }
    public void updateImageCrop(SlideItem slideItem, Uri uri , Bitmap bitmap){
        // Points the item at the cropped image and resets both rotation values to 0, so the new
        // image is drawn unrotated.
        slideItem.setUri(uri);
        slideItem.setRotate(0);
        slideItem.setRotateCapture(0);
        notifyItemChanged(mSlideItems.indexOf(slideItem));
    }

    public SlideItem getLastItem(){
        try {
            // On an empty list get(-1) throws, the exception is caught, and null is returned.
            return mSlideItems.get(mSlideItems.size() -1);
        }catch (Exception e){
            return null;
        }

    }
    public void notifyData(){
        notifyDataSetChanged();
    }
}
