/*
 * Contract for writing a new PDF: open a target path, add image pages, then close to finish the
 * file.
 */
package com.pelveno.reader.editor.fill.sign.PDF;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SizeF;

public interface FASIPDFLibDoc {
    boolean open(String path);
    void close();
    boolean addPage(SizeF pageSize,Bitmap bitmap);
    boolean addPage(SizeF pageSize, Uri uri, Context context);
}
