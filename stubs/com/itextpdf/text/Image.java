// Stand-in for com.itextpdf.text.Image of iText 5 (AGPL, not used); it hands on to OpenPDF's com.lowagie.text.Image.
package com.itextpdf.text;

import com.lowagie.text.Rectangle;

import java.io.IOException;

/** An image to place on a page (a JPEG, PNG, ... file). */
public class Image {
    private final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    com.lowagie.text.Image getImage() {
        return image;
    }

    public static Image getInstance(String filename) throws BadElementException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(filename));
        } catch (com.lowagie.text.BadElementException e) {
            throw new BadElementException(e);
        }
    }

    /** Scales the image to fit inside the rectangle, keeping its aspect ratio. */
    public void scaleToFit(Rectangle rectangle) {
        image.scaleToFit(rectangle.getWidth(), rectangle.getHeight());
    }

    public void setRotationDegrees(float deg) {
        image.setRotationDegrees(deg);
    }

    public void setAbsolutePosition(float absoluteX, float absoluteY) {
        image.setAbsolutePosition(absoluteX, absoluteY);
    }

    public float getScaledWidth() {
        return image.getScaledWidth();
    }

    public float getScaledHeight() {
        return image.getScaledHeight();
    }
}
