// Stand-in for com.ltl.apero.languageopen.language.LFOConfig of the language-first-open library (not served).
package com.ltl.apero.languageopen.language;

import com.ltl.apero.languageopen.language.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the language screen. The stand-in screen shows the language list; the other values
 * (native ad ids and switches, the library's item / header / ad layouts and colours) concern the
 * library's own ad-bearing screen and are not used here.
 */
public class LFOConfig {
    private final List<Language> listLanguage;

    private LFOConfig(List<Language> listLanguage) {
        this.listLanguage = listLanguage;
    }

    List<Language> getListLanguage() {
        return listLanguage;
    }

    public static class Builder {
        private final ArrayList<Language> listLanguage;

        public Builder(String idNative1, String idNative2, String idNative3, boolean showNative1,
                       boolean flag2, boolean flag3, int layoutHeader, int layoutItem,
                       int layoutNative1, int layoutNative2, int layoutShimmer1, int layoutShimmer2,
                       int color1, boolean flag4, int color2, boolean showNative2,
                       boolean flag5, ArrayList<Language> listLanguage, int sizeLanguage,
                       String languageCode, int number) {
            this.listLanguage = new ArrayList<>(listLanguage);
        }

        public LFOConfig build() {
            return new LFOConfig(listLanguage);
        }
    }
}
