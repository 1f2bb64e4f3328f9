// Robolectric shadow standing in for the native side of pdfium-android's com.shockwave.pdfium.PdfiumCore
// (its libraries are Android builds and can't load on this host), which PDFView draws with; the work
// is done by Apache PDFBox.
package org.robolectric.shadows.pdfbox;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The members PDFView and the app call. As pdfium does, page sizes are the crop box turned by the
 * page rotation, in pixels at the display's dpi; renderPageBitmap draws the page stretched to
 * drawSize at start (so a bitmap holds one tile of a larger page) on white; link bounds are in page
 * space (mapRectToDevice's extra rotate is 0 from PDFView and left out). A password-protected file
 * throws PdfPasswordException, an unreadable one IOException. Calls come from PDFView's loading,
 * rendering and main threads, so they take turns, as in pdfium.
 */
@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {
    private static final String[][] META = {{"title", "Title"}, {"author", "Author"}, {"subject", "Subject"},
            {"keywords", "Keywords"}, {"creator", "Creator"}, {"producer", "Producer"},
            {"creationDate", "CreationDate"}, {"modDate", "ModDate"}};
    @RealObject
    private PdfiumCore realCore;
    private final Map<PdfDocument, PDDocument> documents = new HashMap<>();

    @Implementation
    protected synchronized PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // In pdfium, newDocument stores a native document pointer in the PdfDocument, but here
        // none is set and the PDFBox document is found through the documents map instead.
        PdfDocument document = ReflectionHelpers.callConstructor(PdfDocument.class);
        try {
            documents.put(document, Loader.loadPDF(ShadowPdfRenderer.bytesOf(fd), password == null ? "" : password));
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException("Password required or incorrect password.");
        } catch (IOException e) {
            throw new IOException("cannot create document: File not in PDF format or corrupted.", e);
        }
        ReflectionHelpers.setField(document, "parcelFileDescriptor", fd);
        return document;
    }

    @Implementation
    protected synchronized int getPageCount(PdfDocument doc) {
        return documents.get(doc).getNumberOfPages();
    }

    @Implementation
    protected synchronized long openPage(PdfDocument doc, int pageIndex) {
        documents.get(doc).getPage(pageIndex); // throws for a page the document doesn't have
        // This returns the page index itself, where pdfium returns a native page pointer and
        // records it in the document's page map; here no page stays open and every other method
        // looks the page up by index.
        return pageIndex;
    }

    @Implementation
    protected synchronized Size getPageSize(PdfDocument doc, int index) {
        PDPage page = documents.get(doc).getPage(index);
        boolean turned = page.getRotation() % 180 != 0;
        float dpi = ReflectionHelpers.<Integer>getField(realCore, "mCurrentDpi");
        PDRectangle box = page.getCropBox();
        return new Size((int) ((turned ? box.getHeight() : box.getWidth()) * dpi / 72),
                (int) ((turned ? box.getWidth() : box.getHeight()) * dpi / 72));
    }

    @Implementation
    protected synchronized void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX,
            int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setBackground(Color.WHITE);
        g.clearRect(0, 0, w, h);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.transform(toDevice(documents.get(doc).getPage(pageIndex), startX, startY, drawSizeX, drawSizeY, false));
        PDFRenderer renderer = new PDFRenderer(documents.get(doc));
        if (!renderAnnot) {
            renderer.setAnnotationsFilter(annotation -> false);
        }
        try {
            renderer.renderPageToGraphics(pageIndex, g);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot render page " + pageIndex, e);
        } finally {
            g.dispose();
        }
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    @Implementation
    protected synchronized PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        for (String[] field : META) {
            String value = documents.get(doc).getDocumentInformation().getCustomMetadataValue(field[1]);
            ReflectionHelpers.setField(meta, field[0], value == null ? "" : value);
        }
        return meta;
    }

    @Implementation
    protected synchronized List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        List<PdfDocument.Bookmark> tree = new ArrayList<>();
        addBookmarks(tree, documents.get(doc), documents.get(doc).getDocumentCatalog().getDocumentOutline());
        return tree;
    }

    private static void addBookmarks(List<PdfDocument.Bookmark> tree, PDDocument document, PDOutlineNode parent) {
        if (parent == null) {
            return;
        }
        for (PDOutlineItem item : parent.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            ReflectionHelpers.setField(bookmark, "title", item.getTitle());
            try {
                PDPage page = item.findDestinationPage(document);
                ReflectionHelpers.setField(bookmark, "pageIdx", page == null ? -1L : document.getPages().indexOf(page));
            } catch (IOException e) {
                ReflectionHelpers.setField(bookmark, "pageIdx", -1L);
            }
            addBookmarks(bookmark.getChildren(), document, item);
            tree.add(bookmark);
        }
    }

    @Implementation
    protected synchronized List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        try {
            for (PDAnnotation annotation : documents.get(doc).getPage(pageIndex).getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink)) {
                    continue;
                }
                PDAnnotationLink link = (PDAnnotationLink) annotation;
                PDDestination dest = link.getDestination();
                if (dest == null && link.getAction() instanceof PDActionGoTo) {
                    dest = ((PDActionGoTo) link.getAction()).getDestination();
                }
                if (dest instanceof PDNamedDestination) {
                    dest = documents.get(doc).getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest);
                }
                Integer page = dest instanceof PDPageDestination
                        ? ((PDPageDestination) dest).retrievePageNumber() : null;
                String uri = link.getAction() instanceof PDActionURI
                        ? ((PDActionURI) link.getAction()).getURI() : null;
                PDRectangle r = link.getRectangle();
                links.add(new PdfDocument.Link(new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(),
                        r.getLowerLeftY()), page, uri));
            }
        } catch (IOException e) {
            // an unreadable annotation ends the list, as a page without links
        }
        return links;
    }

    @Implementation
    protected synchronized RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
            int sizeY, int rotate, RectF coords) {
        AffineTransform at = toDevice(documents.get(doc).getPage(pageIndex), startX, startY, sizeX, sizeY, true);
        Point2D leftTop = at.transform(new Point2D.Float(coords.left, coords.top), null);
        Point2D rightBottom = at.transform(new Point2D.Float(coords.right, coords.bottom), null);
        return new RectF(Math.round(leftTop.getX()), Math.round(leftTop.getY()), Math.round(rightBottom.getX()),
                Math.round(rightBottom.getY()));
    }

    /**
     * The page stretched over the device rectangle; with pageSpace, from the page's own coordinates
     * (as PDFBox's renderer turns, flips and moves the crop box), else from the rendered page.
     */
    private static AffineTransform toDevice(PDPage page, int startX, int startY, int sizeX, int sizeY,
            boolean pageSpace) {
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        float w = turned ? box.getHeight() : box.getWidth();
        float h = turned ? box.getWidth() : box.getHeight();
        AffineTransform at = AffineTransform.getTranslateInstance(startX, startY);
        at.scale(sizeX / w, sizeY / h);
        if (pageSpace) {
            at.translate(w / 2, h / 2);
            at.quadrantRotate(page.getRotation() / 90);
            at.translate(-box.getWidth() / 2, box.getHeight() / 2);
            at.scale(1, -1);
            at.translate(-box.getLowerLeftX(), -box.getLowerLeftY());
        }
        return at;
    }

    @Implementation
    protected synchronized void closeDocument(PdfDocument doc) {
        try {
            documents.remove(doc).close();
            ReflectionHelpers.<ParcelFileDescriptor>getField(doc, "parcelFileDescriptor").close();
        } catch (IOException e) {
            // closing is best effort, as in pdfium
        }
    }
}
