/*
 * Shows TextFamilyModel items in a spinner, drawing each entry in its own font so the list doubles
 * as a font preview. The closed spinner view and each drop-down row inflate the same layout, reuse
 * a recycled view when one is given, and map the item's font-style key to a bundled font and text
 * size. Keys with no match keep the normal default typeface at 18.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.pelveno.reader.editor.fill.sign.Models.TextFamilyModel;
import com.pelveno.reader.editor.fill.sign.R;

import java.util.ArrayList;

public class TextFamilyAdapter extends ArrayAdapter {

/**
 * Kept for loading fonts through ResourcesCompat, while inflation goes through getContext().
 */
public Context context;

public TextFamilyAdapter(Context context, ArrayList<TextFamilyModel> customList) {
    super(context, 0, customList);
    this.context = context;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
    // A new row is inflated only when there is no recycled view to reuse, and every property set
    // below is reset on each bind.
    if (convertView == null) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_spinner_style, parent, false);
    }

    TextFamilyModel item = (TextFamilyModel) getItem(position);
    TextView textView = convertView.findViewById(R.id.textView);

    textView.setText(item.getContent());
    // The size is set to 18 on every bind because a recycled view may still hold 25 or 12 from an
    // earlier "better" or "suhayla" item.
    textView.setTextSize(18);
    Typeface typeface=Typeface.defaultFromStyle(Typeface.NORMAL);
        // Keys must match exactly. For example, "better" gives better_grade at 25, "suhayla" gives
        // suhayla at 12, and any other key falls through with the default font at 18.
        switch (item.getFontStyle()){
            case "golden":
                typeface= ResourcesCompat.getFont(context, R.font.golden_hopes);
                break;
            case "better":
                typeface= ResourcesCompat.getFont(context, R.font.better_grade);
                textView.setTextSize(25);
                break;
            case "beyond":
                typeface= ResourcesCompat.getFont(context, R.font.beyond);
                break;
            case "suhayla":
                typeface= ResourcesCompat.getFont(context, R.font.suhayla);
                textView.setTextSize(12);
                break;
        }

    textView.setTypeface(typeface);
    return convertView;
}

@Override
public View getDropDownView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_spinner_style, parent, false);
    }

    TextFamilyModel item = (TextFamilyModel) getItem(position);
    TextView textView = convertView.findViewById(R.id.textView);
    textView.setText(item.getContent());
    // Drop-down rows are centred both ways, while getView keeps the gravity from the layout.
    textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    textView.setTextSize(18);
    Typeface typeface=Typeface.defaultFromStyle(Typeface.NORMAL) ;

    switch (item.getFontStyle()){
        case "golden":
            typeface= ResourcesCompat.getFont(context, R.font.golden_hopes);
            break;
        case "better":
            typeface= ResourcesCompat.getFont(context, R.font.better_grade);
            textView.setTextSize(25);
            break;
        case "beyond":
            typeface= ResourcesCompat.getFont(context, R.font.beyond);
            break;
        case "suhayla":
            typeface= ResourcesCompat.getFont(context, R.font.suhayla);
            textView.setTextSize(12);
            break;
    }
    textView.setTypeface(typeface);
    return convertView;
}
}
