// Stand-in for com.ltl.apero.languageopen.language.listener.LFOCallBack of the language-first-open library (not served).
package com.ltl.apero.languageopen.language.listener;

import com.ltl.apero.languageopen.language.model.Language;

/** What the user did on the language screen. */
public interface LFOCallBack {
    void onChangeLanguage(Language language);

    void onBackPressLanguage();
}
