package com.pelveno.reader.editor.fill.sign.Models;

/**
 * A language row: its display name and the code that is saved as the app locale.
 */
public class LanguageModel {
    private String name;
    private String code;
    private boolean check = false;

    public LanguageModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
