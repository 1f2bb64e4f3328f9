/*
 * Keeps the caller's list object and changes each model's check flag in place, so the caller's
 * models always match the mark on screen. Binding reads isCheck, and setCheck rewrites every flag
 * and then rebinds all rows. A row tap calls setCheck before the listener, so the mark has already
 * moved by the time the listener runs.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Interface.IClickItemLanguage;
import com.pelveno.reader.editor.fill.sign.Models.LanguageModel;
import com.pelveno.reader.editor.fill.sign.databinding.ItemLanguageBinding;

import java.util.List;

/**
 * Language list of the settings screen. The checked row shows its check mark. A tap checks the row
 * and reports its code and name, in that order, to the listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private List<LanguageModel> listLanguage;
    private IClickItemLanguage iClickItemLanguage;

    public LanguageAdapter(List<LanguageModel> listLanguage, IClickItemLanguage iClickItemLanguage) {
        this.listLanguage = listLanguage;
        this.iClickItemLanguage = iClickItemLanguage;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageModel languageModel = listLanguage.get(position);
        holder.binding.txtName.setText(languageModel.getName());
        // INVISIBLE keeps the check mark's space, so names stay aligned whether or not a row is
        // checked.
        holder.binding.imgCheck.setVisibility(languageModel.isCheck() ? View.VISIBLE : View.INVISIBLE);
        holder.binding.layoutItem.setOnClickListener(v -> {
            // The row checks itself before the listener hears about it.
            setCheck(languageModel.getCode());
            iClickItemLanguage.onClickItemLanguage(languageModel.getCode(), languageModel.getName());
        });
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

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        final ItemLanguageBinding binding;

        public LanguageViewHolder(ItemLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
