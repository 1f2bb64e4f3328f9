/*
 * Shows a list of SlideItem photos as numbered thumbnails in a RecyclerView and lets the user
 * reorder them by dragging or remove them by swiping through the ItemTouchHelperAdapter callbacks.
 * Binding decodes each item's file, scales and rotates it, then hands the bitmap to Glide and
 * optionally greys it through a view color filter. A long press sets the shared static
 * Constants.isImageLongPressed flag, and the touch listener reads it to ask the
 * OnStartDragListener to begin a drag. Moves and removals edit the list passed to the constructor,
 * which getListItem returns.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelveno.reader.editor.fill.sign.Models.SlideItem;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.helper.ItemTouchHelperAdapter;
import com.pelveno.reader.editor.fill.sign.helper.ItemTouchHelperViewHolder;
import com.pelveno.reader.editor.fill.sign.helper.OnStartDragListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class ListPhotoAdapter extends RecyclerView.Adapter<ListPhotoAdapter.PhotoViewHolder> implements ItemTouchHelperAdapter {
    private Context context;
    private List<SlideItem> listPhoto;
    /**
     * Set only by the three-argument constructor; the touch listener calls it to begin a drag.
     */
    private OnStartDragListener mDragStartListener;


    public ListPhotoAdapter(Context context, List<SlideItem> listPhoto) {
        this.context = context;
        this.listPhoto = listPhoto;
    }

    public ListPhotoAdapter(Context context, List<SlideItem> listPhoto, OnStartDragListener dragStartListener) {
        this.context = context;
        this.listPhoto = listPhoto;
        mDragStartListener = dragStartListener;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PhotoViewHolder(inflater.inflate(R.layout.item_image_photo, parent, false));
    }

    /**
     * An IOException from loading the image is only logged, so the position label and listeners
     * are still bound.
     */
    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, final int position) {
        SlideItem item = listPhoto.get(position);
        try {
            holder.setImage(item);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Labels are 1-based, so position 0 shows "1".
        holder.tvPos.setText(String.valueOf((position + 1)));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Constants.isImageLongPressed = true;
                return true;
            }
        });
        // Drag starts only on a touch-down that follows a long press; the flag resets on release or cancel
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                    if(Constants.isImageLongPressed) {
                        mDragStartListener.onStartDrag(holder);
                    }
                } if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_UP
                        || MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_CANCEL) {
                    Constants.isImageLongPressed = false;
                }
                // Returning false leaves the event to the view's own handling, so the long-click
                // listener can still fire.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return (listPhoto != null) ? listPhoto.size() : 0;
    }

    public List<SlideItem> getListItem() {
        return listPhoto;
    }


    /**
     * Copies the input into a mutable ARGB_8888 bitmap and draws that copy onto itself through a
     * zero-saturation filter, so the input bitmap is not modified.
     */
    private Bitmap convertColorIntoBlackAndWhiteImage(Bitmap orginalBitmap) {

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);

        Bitmap blackAndWhiteBitmap = orginalBitmap.copy(
                Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixFilter);

        Canvas canvas = new Canvas(blackAndWhiteBitmap);
        canvas.drawBitmap(blackAndWhiteBitmap, 0, 0, paint);

        return blackAndWhiteBitmap;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The list is changed before notifying so the adapter's data already matches the moved
        // views.
        Collections.swap(listPhoto, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Orders the two indices so the refreshed range starts at the lower one; e.g. a move from
        // 4 to 2 refreshes positions 2 to 4, and their 1-based labels are rebound.
        if (fromPosition > toPosition) {
            int tmp = fromPosition;
            fromPosition = toPosition;
            toPosition = tmp;
        }
        notifyItemRangeChanged( fromPosition, Math.abs(toPosition - fromPosition + 1));
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removal happens before notifyItemRemoved so getItemCount already reflects the smaller
        // list.
        listPhoto.remove(position);
        notifyItemRemoved(position);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public ImageView imgView;
        public TextView tvPos;
        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.img_photo);
            tvPos = itemView.findViewById(R.id.pos_photo);

        }

        /**
         * If the URI has no path or the file cannot be decoded, the method returns and the view
         * keeps whatever it showed before.
         */
        void setImage(SlideItem slideItem) throws IOException {
            Matrix matrix = new Matrix();
            matrix.postRotate(slideItem.getRotate());
            String uri = slideItem.getUri().getPath();
            if(uri!= null){
                Bitmap myBitmap = BitmapFactory.decodeFile(
                        slideItem.getUri().getPath());
                if (myBitmap == null) {
                    return;
                }
                // Scales to a width of 512 while keeping the aspect ratio; a 2048x1536 image
                // becomes 512x384.
                Bitmap bitmap = Bitmap.createScaledBitmap(myBitmap, 512,
                        (int) (myBitmap.getHeight() * (512.0 / myBitmap
                                .getWidth())), true);
                // Applies the item's rotation in degrees; after a 90 rotation the 512x384 bitmap
                // becomes 384x512.
                Bitmap bmpWithExif = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
                // A color value of 1 greys the image through a filter on the view, not the bitmap;
                // otherwise the filter is cleared so a recycled view does not keep one set for an
                // earlier item.
                if (slideItem.getColor() == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgView.setColorFilter(f);
                }else {
                    imgView.clearColorFilter();
                }
                Glide.with(context).asBitmap().load(bmpWithExif).into(imgView);
                imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

        }

        @Override
        public void onItemSelected() {
            // Marks the thumbnail with a frame while it is being dragged; onItemClear swaps in the
            // other frame.
            imgView.setBackground(context.getResources().getDrawable(R.drawable.selection_frame));
        }

        @Override
        public void onItemClear() {
            imgView.setBackground(context.getResources().getDrawable(R.drawable.un_selecttion_frame));
        }
    }
    /**
     * Loads the full-size image through MediaStore and rotates it without scaling.
     */
    public Bitmap getResizedBitmap(Uri uri, float rotate) throws IOException {
        Bitmap bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Bitmap bmpWithExif = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                matrix, true);
        // createBitmap can return the same object when no transformation is needed, so the source
        // is recycled only when a new bitmap was produced.
        if (bmpWithExif != bm) {
            bm.recycle();
        }
        return bmpWithExif;
    }
}
