// Stand-in for the language screen of the language-first-open library (not served).
package com.ltl.apero.languageopen.language;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ltl.apero.languageopen.language.model.Language;

import java.util.List;

/**
 * A plain language list, built in code: one row per language of the config (flag, native name,
 * English name). Tapping a row reports that language; back reports a back press.
 */
public class LFOActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        List<Language> languages = AperoLFO.INSTANCE.getListLanguage();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Language");
        title.setTextSize(20);
        title.setPadding(pad, pad, pad, pad);
        layout.addView(title);

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<Language>(this, android.R.layout.simple_list_item_1, languages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                Language language = getItem(position);
                row.setText(language.getName() + " (" + language.getInternationalName() + ")"
                        + (language.isSystem() ? "  - device language" : ""));
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(language.getFlag(), 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AperoLFO.INSTANCE.notifyChangeLanguage(languages.get(position));
            finish();
        });
        layout.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        AperoLFO.INSTANCE.notifyBackPress();
        finish();
    }
}
