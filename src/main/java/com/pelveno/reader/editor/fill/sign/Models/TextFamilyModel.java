package com.pelveno.reader.editor.fill.sign.Models;

/**
 * A font choice: the text shown for it and the style key TextFamilyAdapter maps to a font.
 */
public class TextFamilyModel {
    private String content;
    private String fontStyle;

    public TextFamilyModel(String content, String fontStyle) {
        this.content = content;
        this.fontStyle = fontStyle;
    }

    public String getContent() {
        return content;
    }

    public String getFontStyle() {
        return fontStyle;
    }
}
