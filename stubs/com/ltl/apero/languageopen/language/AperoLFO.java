// Stand-in for com.ltl.apero.languageopen.language.AperoLFO of the language-first-open library (not served).
package com.ltl.apero.languageopen.language;

import android.app.Activity;
import android.content.Intent;

import com.ltl.apero.languageopen.language.listener.LFOCallBack;
import com.ltl.apero.languageopen.language.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * The language-first-open flow: initLFO keeps the config, requestLFO opens the language screen
 * (LFOActivity) and the user's choice, or a back press, goes to every registered listener.
 */
public class AperoLFO {
    public static final AperoLFO INSTANCE = new AperoLFO();

    private final List<LFOCallBack> listeners = new ArrayList<>();
    private LFOConfig config;

    private AperoLFO() {
    }

    public void registerAdListener(LFOCallBack callBack) {
        if (!listeners.contains(callBack)) {
            listeners.add(callBack);
        }
    }

    public void unregisterAdListener(LFOCallBack callBack) {
        listeners.remove(callBack);
    }

    public void unregisterAllAdListener() {
        listeners.clear();
    }

    public void initLFO(Activity activity, LFOConfig config) {
        this.config = config;
    }

    public void requestLFO(Activity activity) {
        activity.startActivity(new Intent(activity, LFOActivity.class));
    }

    List<Language> getListLanguage() {
        return config == null ? new ArrayList<>() : config.getListLanguage();
    }

    void notifyChangeLanguage(Language language) {
        // a listener may unregister itself while it is told
        for (LFOCallBack callBack : new ArrayList<>(listeners)) {
            callBack.onChangeLanguage(language);
        }
    }

    void notifyBackPress() {
        for (LFOCallBack callBack : new ArrayList<>(listeners)) {
            callBack.onBackPressLanguage();
        }
    }
}
