/*
 * Runs an in-app rating flow. As the star bar changes, an icon and two texts update, and the rate
 * button either switches to a feedback card or accepts the rating. The constructor binds the
 * views, makes the window full width and as tall as its content, and installs the rating listener.
 * Button outcomes go to an OnPress listener and also store 0 or 1 under KEY_CHECK_OPEN_APP in the
 * PREFERENCE_NAME preferences: 0 after a high rating or after sending feedback, 1 after Later or
 * Cancel. onclick never dismisses the dialog, so the listener must do that.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.reader.editor.fill.sign.R;

public class RatingDialog extends Dialog {

    private OnPress onPress;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rtb)
    RatingBar rtb;

    @BindView(R.id.creenFeedback)
    CardView cardFeddback;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;

    @BindView(R.id.editFeedback)
    EditText editFeedback;

    @BindView(R.id.creenRating)
    CardView cardFRating;

    /**
     * This key in the PREFERENCE_NAME file holds the 0 or 1 written by changeStatusOpenApp.
     */
    private String KEY_CHECK_OPEN_APP = "KEY CHECK OPEN APP";
    private SharedPreferences sharedPreference;
    private SharedPreferences.Editor editor;
    Context context;


    public RatingDialog(Context context) {
        super(context, R.style.CustomAlertDialog);

        this.context = context;
        setContentView(R.layout.dialog_rating_app);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width but only as tall as its content, so the window does not cover the whole
        // screen.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must run after ButterKnife.bind, because the listener it installs reads rtb and the
        // bound views.
        changeRating();
    }

    /**
     * The context argument is ignored; the constructor's context is the one used for preferences.
     */
    public void init(Context context, OnPress onPress) {
        this.onPress = onPress;
    }


    public void changeRating() {
        rtb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float is matched as text. Only whole ratings 1 to 5 produce the strings
                // "1.0" to "5.0". A value of 0 or a fractional one such as 2.5 gives "0.0" or
                // "2.5" and falls to the default branch.
                String value = String.valueOf(rtb.getRating());
                switch (value) {
                    case "1.0":
                        imgIcon.setImageResource(R.drawable.rating_1);
                        tvTitle.setText("Oh, no!");
                        tvTitle.setTypeface(null, Typeface.BOLD);
                        tvContent.setText("Please leave us some feedback");
                        break;
                    case "2.0":
                        imgIcon.setImageResource(R.drawable.rating_2);
                        tvTitle.setText("Oh, no!");
                        tvTitle.setTypeface(null, Typeface.BOLD);
                        tvContent.setText("Please leave us some feedback");
                        break;
                    case "3.0":
                        imgIcon.setImageResource(R.drawable.rating_3);
                        tvTitle.setText("Oh, no!");
                        tvTitle.setTypeface(null, Typeface.BOLD);
                        tvContent.setText("Please leave us some feedback");
                        break;
                    case "4.0":
                        imgIcon.setImageResource(R.drawable.rating_4);
                        tvTitle.setText("We like you too!");
                        tvTitle.setTypeface(null, Typeface.BOLD);
                        tvContent.setText("Thank for your feedback.");
                        break;
                    case "5.0":
                        imgIcon.setImageResource(R.drawable.rating_5);
                        tvTitle.setText("We like you too!");
                        tvTitle.setTypeface(null, Typeface.BOLD);
                        tvContent.setText("Thank for your feedback.");
                        break;
                    default:
                        // The default branch does not reset the typeface, so tvTitle stays bold
                        // after an earlier 1 to 5 rating.
                        imgIcon.setImageResource(R.drawable.rating_0);
                        tvTitle.setText("We are working hard for a better user eperience.");
                        tvContent.setText("We’d greatly appreciate if you can rate us .");
                }
            }

        });
    }

    /**
     * Returns the text typed in editFeedback; this is an empty string if nothing was entered.
     */
    public String getNewName() {
        return editFeedback.getText().toString();
    }

    /**
     * Uses the same text form as the listener, for example "4.0".
     */
    public String getRating() {
        return String.valueOf(rtb.getRating());
    }

    @OnClick({R.id.btnRate, R.id.btnLater, R.id.Cancel, R.id.Send})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btnRate:
                // A rating of 3 or less switches to the feedback card without writing preferences
                // or calling the listener. For example, 3.0 takes this branch, while 3.5 or 4.0
                // takes the else branch, which saves 0, shows the rating card and calls rating.
                if (rtb.getRating() <= 3) {
                    imageView.setVisibility(View.GONE);
                    imgIcon.setVisibility(View.GONE);
                    cardFRating.setVisibility(View.GONE);
                    cardFeddback.setVisibility(View.VISIBLE);
                } else {
                    changeStatusOpenApp(0);
                    imageView.setVisibility(View.VISIBLE);
                    imgIcon.setVisibility(View.VISIBLE);
                    cardFeddback.setVisibility(View.GONE);
                    cardFRating.setVisibility(View.VISIBLE);
                    onPress.rating();
                }
                break;
            case R.id.Send:
                // Send saves 0 before calling send. The typed feedback is not passed along; the
                // listener reads it through getNewName.
                changeStatusOpenApp(0);
                onPress.send();
                break;
            case R.id.btnLater:
            // Later and Cancel share one branch, which saves 1 and then calls cancel.
            case R.id.Cancel:
                changeStatusOpenApp(1);
                onPress.cancel();
                break;
        }
    }

    /**
     * commit writes synchronously on the calling thread. Each call fetches the preferences and a
     * fresh editor again and keeps them in fields.
     */
    public void changeStatusOpenApp(int status) {
        sharedPreference = context.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE);
        editor = sharedPreference.edit();
        editor.putInt(KEY_CHECK_OPEN_APP, status);
        editor.commit();
    }

    public interface OnPress {
        void send();

        void cancel();

        void rating();

    }
}
