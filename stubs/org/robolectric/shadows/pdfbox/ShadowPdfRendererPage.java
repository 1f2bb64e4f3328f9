// Robolectric shadow standing in for the native side of android.graphics.pdf.PdfRenderer.Page (on SDK 35
// PdfRenderer fails under Robolectric); the page is measured and drawn by Apache PDFBox.
package org.robolectric.shadows.pdfbox;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * A page: its size is the crop box in points (turned by the page rotation), and render draws the
 * page over the bitmap's pixels inside the destination clip, through the transform (by default
 * the page stretched over the clip), as PdfRenderer does.
 */
@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {
    private ShadowPdfRenderer renderer;
    private int index;
    private int width;
    private int height;

    @Implementation
    protected void __constructor__(PdfRenderer pdfRenderer, int index) {
        this.renderer = Shadow.extract(pdfRenderer);
        this.index = index;
        PDPage page = renderer.getDocument().getPage(index);
        PDRectangle cropBox = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        width = (int) (turned ? cropBox.getHeight() : cropBox.getWidth());
        height = (int) (turned ? cropBox.getWidth() : cropBox.getHeight());
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        int w = destination.getWidth();
        int h = destination.getHeight();
        Rect clip = destClip != null ? destClip : new Rect(0, 0, w, h);
        if (transform == null) {
            transform = new Matrix();
            transform.postScale((float) clip.width() / width, (float) clip.height() / height);
            transform.postTranslate(clip.left, clip.top);
        }
        float[] m = new float[9];
        transform.getValues(m);

        // the page alone on a transparent layer
        BufferedImage layer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = layer.createGraphics();
        g.setBackground(new Color(0, 0, 0, 0));
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.transform(new AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y], m[Matrix.MSKEW_X],
                m[Matrix.MSCALE_Y], m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]));
        try {
            new PDFRenderer(renderer.getDocument()).renderPageToGraphics(index, g);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot render page " + index, e);
        } finally {
            g.dispose();
        }

        // composited over the bitmap's own pixels, inside the clip (PDFBox sets its own clip)
        int[] pixels = new int[w * h];
        destination.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage base = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        base.setRGB(0, 0, w, h, pixels, 0, w);
        Graphics2D bg = base.createGraphics();
        bg.setComposite(AlphaComposite.SrcOver);
        bg.clipRect(clip.left, clip.top, clip.width(), clip.height());
        bg.drawImage(layer, 0, 0, null);
        bg.dispose();
        base.getRGB(0, 0, w, h, pixels, 0, w);
        destination.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    @Implementation
    protected void close() {
    }
}
