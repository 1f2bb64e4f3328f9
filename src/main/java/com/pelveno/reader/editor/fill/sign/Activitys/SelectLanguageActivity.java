/*
 * Lets the user pick one of eighteen app languages, saves the choice and restarts the app at the
 * screen that opened this one. Intent extras say which screen that was: a document viewer with its
 * document id, an office viewer with its file path, or the main screen otherwise. Choosing a
 * language goes through back(), while the back button only closes this screen.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Adapters.LanguageAdapter;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Interface.IClickItemLanguage;
import com.pelveno.reader.editor.fill.sign.Models.LanguageModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectLanguageActivity extends BaseActivity {

    ImageView btn_back;
    RecyclerView recyclerView;
    List<LanguageModel> listLanguage;
    String DOCUMENT_UUID_VALUE;
    /**
     * These come from intent extras, and each stays false or null when no extras are passed.
     */
    Boolean startByFAS = false;
    Boolean START_BY_OFFICE = false;
    Boolean CHECK_SAVE = false;
    Boolean CLEAR_ACTIVITY = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved locale is applied before the layout is inflated, so this screen's text appears
        // in the current language.
        SystemUtil.setLocale(this);
        setContentView(R.layout.activity_select_language);

        recyclerView = findViewById(R.id.recyclerView);
        btn_back = findViewById(R.id.btn_back);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            startByFAS = extras.getBoolean("START_BY_FAS", false);
            START_BY_OFFICE = extras.getBoolean("START_BY_OFFICE", false);
            DOCUMENT_UUID_VALUE = extras.getString("DOCUMENT_UUID_VALUE");
            CHECK_SAVE = extras.getBoolean("CHECK_SAVE", false);
            CLEAR_ACTIVITY = extras.getBoolean("CLEAR_ACTIVITY", false);

        }

        initData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LanguageAdapter languageAdapter = new LanguageAdapter(listLanguage, new IClickItemLanguage() {
            @Override
            public void onClickItemLanguage(String code, String name) {
                // Saves the chosen code, then back() closes the task and relaunches the caller;
                // the CLEAR_ACTIVITY value set here is forwarded only to the document viewer.
                SystemUtil.saveLocale(getBaseContext(), code);
                CLEAR_ACTIVITY = true;
                back();

                Bundle params_lang = new Bundle();
                params_lang.putString("language", code);
                Bundle params2 = new Bundle();
                params2.putString("name", name);
                LogEvent.log(SelectLanguageActivity.this, "change_language", params2);
            }
        });
        // Marks the previously saved language as the checked row.
        languageAdapter.setCheck(SystemUtil.getPreLanguage(getBaseContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(languageAdapter);
        recyclerView.addItemDecoration(itemDecoration);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Sets the order of the list; the second argument is the language code saved when that row is
     * chosen.
     */
    private void initData() {
        listLanguage = new ArrayList<>();
        listLanguage.add(new LanguageModel("English", "en"));
        listLanguage.add(new LanguageModel("Chinese", "zh"));
        listLanguage.add(new LanguageModel("Hindi", "hi"));
        listLanguage.add(new LanguageModel("Spanish", "es"));
        listLanguage.add(new LanguageModel("French", "fr"));
        listLanguage.add(new LanguageModel("Russian", "ru"));
        listLanguage.add(new LanguageModel("Portuguese", "pt"));
        listLanguage.add(new LanguageModel("Bengali", "bn"));
        listLanguage.add(new LanguageModel("German", "de"));
        listLanguage.add(new LanguageModel("Japanese", "ja"));
        listLanguage.add(new LanguageModel("Marathi", "mr"));
        listLanguage.add(new LanguageModel("Telugu", "te"));
        listLanguage.add(new LanguageModel("Turkish", "tr"));
        listLanguage.add(new LanguageModel("Tamil", "ta"));
        listLanguage.add(new LanguageModel("Korean", "ko"));
        listLanguage.add(new LanguageModel("Vietnamese", "vi"));
        listLanguage.add(new LanguageModel("Italian", "it"));
        listLanguage.add(new LanguageModel("Thai", "th"));
    }

    /**
     * Closes without saving or relaunching anything, so leaving this way changes no language.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Each branch ends this task's activities with finishAffinity and starts its target in a new,
     * cleared task. The document branch forwards the id and both flags. The office branch passes
     * the received DOCUMENT_UUID_VALUE as the file URL, with CHECK_SAVE forced to true.
     */
    public void back() {
        if (startByFAS) {
            this.finishAffinity();
            Intent i = new Intent(this, FASDocumentViewer.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra(FASDocumentViewer.DOCUMENT_UUID, DOCUMENT_UUID_VALUE);
            i.putExtra("CHECK_SAVE", CHECK_SAVE);
            i.putExtra("CLEAR_ACTIVITY", CLEAR_ACTIVITY);
            startActivity(i);
        } else if (START_BY_OFFICE) {
            this.finishAffinity();
            Intent i = new Intent(this, OfficeViewerActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra(Constants.URL, DOCUMENT_UUID_VALUE);
            i.putExtra("CHECK_SAVE", true);
            startActivity(i);
        } else {
            this.finishAffinity();
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }
}
