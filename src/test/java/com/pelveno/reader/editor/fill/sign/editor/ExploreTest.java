package com.pelveno.reader.editor.fill.sign.editor;

import android.view.View;

import com.pelveno.reader.editor.fill.sign.DataStorage.Element;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASPageViewer;
import com.pelveno.reader.editor.fill.sign.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ExploreTest {
    static void dump(FASPageViewer p, String what) {
        System.out.println("DBG after " + what + " n=" + p.getPage().getNumElements());
        for (int i = 0; i < p.getPage().getNumElements(); i++) { Element e = p.getPage().getElement(i); System.out.println("DBG   " + e.getType() + " " + e.getRect() + " size=" + e.getSize() + " ls=" + e.getLetterSpace() + " content=" + (e.getContent()==null?null:e.getContent().getData())); }
    }
    static void save(android.app.Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        new java.io.File("/tmp/fsshots").mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/fsshots/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
    static void tapAt(FASDocumentViewer v, FASPageViewer p, float x, float y, String what) throws Exception {
        int n = p.getPage().getNumElements();
        Editor.tap(p, x, y);
        Editor.waitFor(() -> p.getPage().getNumElements() != n);
        dump(p, what);
    }
    @Test
    public void explore() throws Exception {
        FASDocumentViewer v = Editor.open(Editor.twoPagePdf());
        FASPageViewer p = Editor.page(v);
        android.graphics.Bitmap img = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) p.findViewById(R.id.imageview)).getDrawable()).getBitmap();
        tapAt(v, p, 550.6f, 690.8f, "box");
        tapAt(v, p, 564.7f, 888.5f, "disc");
        tapAt(v, p, 600f, 196.5f + 531 * 1.7647f, "comb");
        save(v, "q1");
        tapAt(v, p, 400f, 340f, "line");
        Editor.longPress(p, 800, 1300);
        View check = p.findViewById(R.id.checkButton);
        System.out.println("DBG menu check=" + check + " cross=" + p.findViewById(R.id.crossButton) + " text=" + (p.findViewById(R.id.textButton) == null ? null : p.findViewById(R.id.textButton).getVisibility()));
        int n = p.getPage().getNumElements();
        check.performClick();
        Editor.waitFor(() -> p.getPage().getNumElements() != n);
        dump(p, "long press check");
        save(v, "q2");
    }
}
