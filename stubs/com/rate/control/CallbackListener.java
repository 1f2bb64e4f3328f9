// Stand-in for com.rate.control.CallbackListener of the rating dialog library (not served).
package com.rate.control;

/** What the user did in the rating dialog. */
public interface CallbackListener {
    void onMaybeLater();

    void onRating(float rateScore, String feedback);
}
