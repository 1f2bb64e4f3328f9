// Stand-in for com.ltl.apero.languageopen.language.model.Language of the language-first-open library (not served).
package com.ltl.apero.languageopen.language.model;

/** One entry of the language list: its code, native and English names and flag drawable. */
public class Language {
    private final String code;
    private final String name;
    private final String internationalName;
    private final int flag;
    private boolean isChoose;
    private boolean isSystem;

    public Language(String code, String name, String internationalName, int flag, boolean isChoose, boolean isSystem) {
        this.code = code;
        this.name = name;
        this.internationalName = internationalName;
        this.flag = flag;
        this.isChoose = isChoose;
        this.isSystem = isSystem;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getInternationalName() {
        return internationalName;
    }

    public int getFlag() {
        return flag;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }
}
