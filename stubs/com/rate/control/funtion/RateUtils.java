// Stand-in for com.rate.control.funtion.RateUtils of the rating dialog library (not served).
package com.rate.control.funtion;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rate.control.CallbackListener;

/**
 * A plain rating dialog, built in code: five stars, a feedback field, "Submit" (once a star is
 * chosen) and "Maybe later". It reports the stars and text, or "maybe later", to the listener.
 */
public class RateUtils {

    public static void showCustomRateDialog(Activity activity, CallbackListener callbackListener) {
        Dialog dialog = new Dialog(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(activity);
        title.setText("Rate this app");
        title.setTextSize(18);
        layout.addView(title);

        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(0f);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        EditText feedback = new EditText(activity);
        feedback.setHint("Your feedback");
        layout.addView(feedback, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button maybeLater = new Button(activity);
        maybeLater.setText("Maybe later");
        Button submit = new Button(activity);
        submit.setText("Submit");
        submit.setEnabled(false);
        buttons.addView(maybeLater);
        buttons.addView(submit);
        layout.addView(buttons);

        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> submit.setEnabled(rating > 0));
        maybeLater.setOnClickListener(v -> {
            dialog.dismiss();
            callbackListener.onMaybeLater();
        });
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            callbackListener.onRating(ratingBar.getRating(), feedback.getText().toString());
        });

        dialog.setContentView(layout);
        dialog.show();
    }
}
