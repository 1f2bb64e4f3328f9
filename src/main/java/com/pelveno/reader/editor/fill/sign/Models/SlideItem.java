/*
 * Carries one image Uri with its rotation and colour for passing between Android components as a
 * Parcelable. On construction the rotation is read from the file's EXIF orientation through
 * getRotateByUri. Only uri, rotate and color cross a Parcel, and they are written and read back in
 * that order.
 */
package com.pelveno.reader.editor.fill.sign.Models;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

public class SlideItem implements Parcelable {
    private Uri uri;
    private Uri uriRotate;
    private float rotateCapture;
    private Bitmap backWhite;

    private int color;
    private float rotate;

    public SlideItem(Uri uri, float rotate){
        this.uri=uri;
        this.rotate=rotate;
this.color=0;
        // If the EXIF read succeeds, the rotate argument is overwritten by the EXIF angle. On
        // IOException, rotate keeps the passed value and rotateCapture stays 0.
        try {
            setRotate(getRotateByUri());
            // The file's EXIF data is read a second time here, so rotateCapture records the same
            // angle as rotate at capture time.
            setRotateCapture(getRotateByUri());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public float getRotateCapture() {
        return rotateCapture;
    }

    public void setRotateCapture(float rotateCapture) {
        this.rotateCapture = rotateCapture;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Bitmap getBackWhite() {
        return backWhite;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(uri, i);
        parcel.writeFloat(rotate);
        parcel.writeInt(color);
    }
    public static final Parcelable.Creator<SlideItem> CREATOR = new Parcelable.Creator<SlideItem>() {
        @Override
        public SlideItem createFromParcel(Parcel in) {
            return new SlideItem(in);
        }

        @Override
        public SlideItem[] newArray(int size) {
            return new SlideItem[size];
        }
    };

    /**
     * Restores only the three written fields and does not re-read EXIF, so rotateCapture comes
     * back as 0.
     */
    protected SlideItem(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        rotate = in.readFloat();
        color = in.readInt();
    }
    /**
     * Maps the EXIF orientation tag to degrees, e.g. ORIENTATION_ROTATE_90 gives 90. Flip and
     * transpose values fall to the default case.
     */
    private float getRotateByUri() throws IOException {
        ExifInterface exifInterface = new ExifInterface(uri.getPath());
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:

                return 90;

            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180 ;

            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270 ;

            case ExifInterface.ORIENTATION_NORMAL:
            // A missing tag, which reads as ORIENTATION_UNDEFINED, also yields 0.
            default:
                return 0 ;
        }
    }

}
