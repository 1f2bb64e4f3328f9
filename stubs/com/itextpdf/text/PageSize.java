// Stand-in for com.itextpdf.text.PageSize of iText 5 (AGPL, not used); the sizes are OpenPDF's (com.lowagie.text).
package com.itextpdf.text;

import com.lowagie.text.Rectangle;

/** Page sizes in points. */
public class PageSize {
    /** 595 x 842 points. */
    public static final Rectangle A4 = com.lowagie.text.PageSize.A4;
}
