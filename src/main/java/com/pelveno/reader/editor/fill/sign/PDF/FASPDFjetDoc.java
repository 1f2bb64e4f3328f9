/*
 * Writes a new PDF with the PDFjet library, one image per page. open creates the output stream and
 * PDF object and must succeed before pages are added. Each addPage places an image scaled to the
 * page width, and close finishes the PDF and then closes the stream, ignoring errors. Bitmaps are
 * added by first encoding them as JPEG to a temp file.
 */
package com.pelveno.reader.editor.fill.sign.PDF;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.SizeF;

import com.pelveno.reader.editor.fill.sign.Util.FileUtils;
import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FASPDFjetDoc implements FASIPDFLibDoc {

    private PDF  mPDF = null;
    private FileOutputStream mFos = null;
    public boolean open(String path) {
        try {
            mFos = new FileOutputStream(path);
            mPDF = new PDF(mFos);
        }
        catch(Exception e){
            return false;
        }
        return true;
    }

    public void close() {
        try {
            mPDF.close();
        }catch(Exception ex){}
        try {
            mFos.close();
        }catch(Exception ex){}
    }

    public boolean addPage(SizeF pageSize,Bitmap bitmap){
        boolean bSuccess = false;
        File file = null;
        InputStream fis = null;
        try {
            // The bitmap is saved as JPEG at quality 90 and read back, so PDFjet can embed it as
            // image type 0, the value this class uses for JPEG; the temp file is deleted on both
            // the success and failure paths.
            file = File.createTempFile("Img", "jpg");
            FileUtils.saveAsJPG(bitmap, file.getAbsolutePath(), 90);
            fis = new FileInputStream(file);
            bSuccess = addPage(pageSize, fis, 0);
            fis.close();
            file.delete();
        }catch(Exception e){}
        finally {
            try {
                if(fis != null) fis.close();
            }catch(Exception e){}
            if(file != null) file.delete();
        }
        return bSuccess;
    }

    /**
     * Any failure, including a bad image stream, returns false rather than throwing.
     */
    private boolean addPage(SizeF pageSize,InputStream inputStream, int nImageType){
        boolean bSuccess = false;
        try {
            Image image = new Image(mPDF, inputStream, nImageType);
            Page page = new Page(mPDF, new float[]{pageSize.getWidth(), pageSize.getHeight()});
            // Width-fit scaling: a 1224-pixel-wide image on a 612-wide page is scaled by 0.5, and
            // its height follows the same factor.
            image.scaleBy(pageSize.getWidth()/ image.getWidth());
            image.setPosition(0f,0f);
            image.drawOn(page);
            bSuccess = true;
        }catch(Exception e){}
        return bSuccess;
    }

    public boolean addPage(SizeF pageSize,Uri uri, Context context){
        String sExt = FileUtils.getExtension(context,uri);
        int nImageType = -1;
        // The image type follows the file extension: png gives 1, jpg or jpeg gives 0, and
        // anything else stays -1.
        if("png".equalsIgnoreCase(sExt))
            nImageType = 1;
        else if("jpg".equalsIgnoreCase(sExt) || "jpeg".equalsIgnoreCase(sExt)){
            nImageType = 0;
        }
        boolean bSuccess =  false;
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            if(nImageType ==  1 || nImageType == 0) {
                bSuccess = addPage(pageSize,is, nImageType);
                is.close();
            }else {

                // Other formats are decoded and re-encoded as JPEG through the bitmap overload;
                // the bitmap is recycled afterwards.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                bSuccess = addPage(pageSize,bitmap);
                bitmap.recycle();
                is.close();
            }
        }catch(Exception e){}
        finally {
            try {
                if(is != null) is.close();
            }catch(Exception e){}
        }
        return bSuccess;
    }
}
