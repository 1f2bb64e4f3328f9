package com.pelveno.reader.editor.fill.sign.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.databinding.ItemSlideLayoutBinding;

/**
 * The intro pages: one image per page (the first three help guide pictures). The intro screens
 * keep one title and one dot per page, so the page count here must match theirs (three).
 */
public class SlideAdapter extends PagerAdapter {
    private final int[] images = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    private Context context;

    public SlideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemSlideLayoutBinding binding = ItemSlideLayoutBinding.inflate(LayoutInflater.from(context), container, false);
        binding.imLogoSlide.setImageResource(images[position]);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
