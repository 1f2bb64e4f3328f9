package com.pelveno.reader.editor.fill.sign.Models;

/**
 * One guide page: an image resource and its text resource.
 */
public class HelpGuidModel {
    private int img;
    private int content;

    public HelpGuidModel(int img, int content) {
        this.img = img;
        this.content = content;
    }

    public int getImg() {
        return img;
    }

    public int getContent() {
        return content;
    }
}
