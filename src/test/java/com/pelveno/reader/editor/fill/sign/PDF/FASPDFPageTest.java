/*
 * Copies a bundled one-page PDF asset into app storage, opens it through FASDocumentFactory and
 * renders page 0 into a white 595 by 842 bitmap. It then counts pixels with a red channel below
 * 128 in each half of the bitmap. Many such pixels in the upper half and none in the lower half
 * show that content was drawn and that the page is not upside down.
 */
package com.pelveno.reader.editor.fill.sign.PDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelveno.reader.editor.fill.sign.DataStorage.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * A page of a real PDF is drawn into the bitmap by renderPage (through PdfRenderer), upright: the
 * example's text and boxes fill its upper part, its lower part stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class FASPDFPageTest {

    @Test
    public void pageOfARealPdfRendersItsContent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "example.pdf");
        try (InputStream in = context.getAssets().open("example_FillAndSign.pdf")) {
            Files.copy(in, file.toPath());
        }
        Document document = FASDocumentFactory.createDocument("example");
        document.open(file.getPath());
        assertEquals(1, document.getNumPages());

        Bitmap bitmap = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
        // Starting from white means only drawn content can count as dark.
        bitmap.eraseColor(Color.WHITE);
        document.getPage(0).renderPage(context, bitmap, false, false);
        int[] dark = new int[2];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.red(bitmap.getPixel(x, y)) < 128) {
                    // Rows below half the height count as upper: with 842 rows, rows 0 to 420 are
                    // upper and 421 to 841 are lower.
                    dark[y < bitmap.getHeight() / 2 ? 0 : 1]++;
                }
            }
        }
        assertTrue("dark pixels in the upper half: " + dark[0], dark[0] > 500);
        assertEquals(0, dark[1]);
    }
}
