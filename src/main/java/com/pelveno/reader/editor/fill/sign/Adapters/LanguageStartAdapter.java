/*
 * Keeps the caller's list object and changes each model's check flag in place. Binding sets the
 * flag image from getFlag and the radio button from isCheck. Both tap targets go through select,
 * which moves the check with setCheck and then calls the listener. The radio buttons are not
 * grouped, so the single choice holds only because setCheck rewrites every flag and rebinds all
 * rows.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Interface.IClickItemLanguage;
import com.pelveno.reader.editor.fill.sign.Models.LanguageModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.databinding.ItemLanguageStartBinding;

import java.util.List;

/**
 * Language list of the first-run screen: flag, name and a radio button. A tap on the row or its
 * radio button checks that row and reports its code and name, in that order, to the listener.
 */
public class LanguageStartAdapter extends RecyclerView.Adapter<LanguageStartAdapter.LanguageViewHolder> {
    private List<LanguageModel> listLanguage;
    private IClickItemLanguage iClickItemLanguage;
    private Context context;

    public LanguageStartAdapter(List<LanguageModel> listLanguage, IClickItemLanguage iClickItemLanguage, Context context) {
        this.listLanguage = listLanguage;
        this.iClickItemLanguage = iClickItemLanguage;
        this.context = context;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's.
        return new LanguageViewHolder(ItemLanguageStartBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageModel languageModel = listLanguage.get(position);
        holder.binding.tvLang.setText(languageModel.getName());
        holder.binding.icLang.setImageResource(getFlag(languageModel.getCode()));
        // Binding restores the radio button from the model, so a recycled row never keeps the
        // state of an earlier language.
        holder.binding.rdbCheck.setChecked(languageModel.isCheck());
        holder.binding.layoutItem.setOnClickListener(v -> select(languageModel));
        // A tap on the radio button checks it directly, and select then rebinds every row so the
        // previously checked one clears.
        holder.binding.rdbCheck.setOnClickListener(v -> select(languageModel));
    }

    /**
     * The flags are updated before the listener runs, so the listener sees the new choice already
     * marked.
     */
    private void select(LanguageModel languageModel) {
        setCheck(languageModel.getCode());
        iClickItemLanguage.onClickItemLanguage(languageModel.getCode(), languageModel.getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows as no rows.
        return listLanguage == null ? 0 : listLanguage.size();
    }

    /**
     * Checks the row with this language code and unchecks all others.
     */
    public void setCheck(String code) {
        for (LanguageModel languageModel : listLanguage) {
            // A code that matches no row leaves every row unchecked.
            languageModel.setCheck(languageModel.getCode().equals(code));
        }
        notifyDataSetChanged();
    }

    /**
     * The flag shown for a language code; the same images the splash language list uses.
     */
    private int getFlag(String code) {
        // Unlisted codes fall to the English flag, just as "en" does. "hi" and "mr" share the
        // India flag, so, for example, "mr" gives flag_india.
        switch (code) {
            case "fr":
                return R.drawable.ic_language_fr;
            case "pt":
                return R.drawable.ic_lang_por;
            case "es":
                return R.drawable.ic_language_es;
            case "de":
                return R.drawable.ic_lang_ger;
            case "ru":
                return R.drawable.flag_russian;
            case "it":
                return R.drawable.flag_italian;
            case "ko":
                return R.drawable.flag_korean;
            case "ta":
                return R.drawable.flag_tamil;
            case "th":
                return R.drawable.flag_thai;
            case "bn":
                return R.drawable.flag_bengali;
            case "ja":
                return R.drawable.flag_japanese;
            case "zh":
                return R.drawable.flag_chinese;
            case "te":
                return R.drawable.flag_telugu;
            case "hi":
            case "mr":
                return R.drawable.flag_india;
            case "tr":
                return R.drawable.flag_turkish;
            case "vi":
                return R.drawable.flag_vietnam;
            case "en":
            default:
                return R.drawable.ic_lang_eng;
        }
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        final ItemLanguageStartBinding binding;

        public LanguageViewHolder(ItemLanguageStartBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
