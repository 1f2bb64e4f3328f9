/*
 * Sends named events to Firebase Analytics and keeps open counters in the private "data"
 * SharedPreferences file, sending milestone events when a counter reaches set values. The
 * day-window trackers each pair a stored day-of-year anchor with a counter: logDayOpen and
 * logOpenApp read the anchor, then either raise the counter and check for a milestone, or move the
 * anchor to today and zero the counter. The private getters write today as the anchor on first
 * read, so the first call always lands inside the window. All writes use apply(), so a later read
 * in the same process sees the new value at once.
 */
package com.pelveno.reader.editor.fill.sign.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

public class LogEvent {
    public static String TAG="LogEvent";

    /**
     * Sends the event with an empty Bundle, so it carries no parameters; the caller-bundle
     * overload below is the one that attaches parameters.
     */
    public static void log(Context context, String name_event) {
        Log.d("CHECK_LOG_EVENT", "log: "+name_event);
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(name_event, bundle);
    }

    public static void log(Context context, String name_event, Bundle bundle) {
        Log.d("CHECK_LOG_EVENT", "log: "+name_event);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(name_event, bundle);
    }


    /**
     * Lifetime counter under "countOpen", never reset here; the events fire only on the exact
     * calls that bring it to 3, 5, 10 or 15, so the 4th call sends nothing and the 5th sends
     * "open_file_5".
     */
    public static void insertCountOpenFile(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int countOpenFile = sharedPreferences.getInt("countOpen", 0);
        countOpenFile++;
        editor.putInt("countOpen", countOpenFile);
        editor.apply();
        // apply() has already updated the in-memory prefs, so this re-read returns the incremented
        // value.
        countOpenFile = sharedPreferences.getInt("countOpen", 0);
        Bundle bundle = new Bundle();
        switch (countOpenFile) {
            case 3:
                FirebaseAnalytics.getInstance(context).logEvent("open_file_3", bundle);
                break;
            case 5:
                FirebaseAnalytics.getInstance(context).logEvent("open_file_5", bundle);
                break;
            case 10:
                FirebaseAnalytics.getInstance(context).logEvent("open_file_10", bundle);
                break;
            case 15:
                FirebaseAnalytics.getInstance(context).logEvent("open_file_15", bundle);
                break;
        }
    }

    public static void eventCreateSign(Context context) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent("create_sign", bundle1);
    }

    public static void eventSignAndSaveFileDone(Context context) {
        // The event is sent only when SharePrefUtils.isSignDone returns true; otherwise the call
        // does nothing.
        if (SharePrefUtils.isSignDone(context)) {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(context).logEvent("done_sign", bundle);
        }
    }

    /**
     * Runs two independent trackers on each call, one for the current calendar day and one for a
     * three-day window, and both use Calendar's day of year in the default time zone.
     */
    public static void logDayOpen(Context context) {

        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // First-ever call: getDayOpen1 stores today and returns it, so the count goes to 1. Same
        // day: calls two and three give 2 and 3, and the third sends the event. The count keeps
        // rising after that, so the event is sent only once per day.
        if (day == getDayOpen1(context)) {
            increaseCountOpenFileInDay(context);
            Log.e(TAG, "CountOpenFileInDay: "+getCountOpenFileInDay(context) );
            if (getCountOpenFileInDay(context) == 3) {
                Log.e(TAG, "dayOfYear: "+"open_file_5_1day" );
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(context).logEvent("open_file_5_1day", bundle);
            }
        } else {
            Log.e(TAG, "dayOfYear!=getDayOpen1: "+"setDayOpen1" );
            setDayOpen1(context, day);
            resetCountOpenFileInDay(context);
        }


        // The window covers the anchor day and the two days after it (difference 0 to 2). With
        // anchor 100, opens on days 100, 101 and 102 count, and the event is sent on exactly the
        // 5th. An open on day 103, or on any day below the anchor such as day 1 of a new year,
        // resets the tracker instead.
        if (day >= getDayOpen2(context) && (day - getDayOpen2(context)) <= 2) {
            increaseCountOpenFileInDay2(context);
            if (getCountOpenFileInDay2(context) == 5) {
                Log.e(TAG, "dayOfYear: "+"open_file_5_2day" );
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(context).logEvent("open_file_5_2day", bundle);
            }
        } else {
            setDayOpen2(context, day);
            resetCountOpenFileInDay2(context);
        }
    }

    /**
     * Same anchor-and-counter scheme over an eight-day span (difference 0 to 7). Inside it, the
     * 3rd and 5th counted opens each send their own event. Outside it, the call only resets, so
     * that open is not counted.
     */
    public static void logOpenApp(Context context) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (day >= getDayOpenApp(context) && (day - getDayOpenApp(context)) <= 7) {
            increaseCountOpenApp(context);
            if (getCountOpenApp(context) == 3) {
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(context).logEvent("open_app_3_7day", bundle);
            }

            if (getCountOpenApp(context) == 5) {
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(context).logEvent("open_app_5_7day", bundle);
            }
        } else {
            resetCountOpenApp(context);
            setDayOpenApp(context, day);
        }
    }
    //show_screen_sub
    public static void logShowSub(Context context) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent("show_screen_sub", bundle);

    }
    public static void logShowPayMonth(Context context) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent("user_buy_sub_month", bundle);
    }
    public static void logShowPayYear(Context context) {
        Log.e(TAG, "logShowPayYear: " );
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent("user_buy_sub_year", bundle);
    }
    public static void logShowPayMonthSuccess(Context context) {
        Log.e(TAG, "logShowPayMonthSuccess: " );
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent("user_buy_sub_month_success", bundle);
    }
    public static void logShowPayYearSuccess(Context context) {
        Log.e(TAG, "logShowPayYearSuccess: " );
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent("user_buy_sub_year_success", bundle);
    }



    static private void setDayOpen1(Context context, int day) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("dayOpen1", day);
        editor.apply();
    }

    /**
     * When the key is missing, the day is written first so that the anchor persists. Both that
     * write and the getInt default give today, so the first call returns today's day of year.
     */
    static private int getDayOpen1(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        if (!sharedPreferences.contains("dayOpen1")) {
            setDayOpen1(context, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        }
        return sharedPreferences.getInt("dayOpen1", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    static private void setDayOpen2(Context context, int day) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("dayOpen2", day);
        editor.apply();
    }

    static private int getDayOpen2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        if (!sharedPreferences.contains("dayOpen2")) {
            setDayOpen2(context, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        }
        return sharedPreferences.getInt("dayOpen2", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    static private void setDayOpenApp(Context context, int day) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("dayOpenApp", day);
        editor.apply();
    }

    static private int getDayOpenApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        if (!sharedPreferences.contains("dayOpenApp")) {
            setDayOpenApp(context, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        }
        return sharedPreferences.getInt("dayOpenApp", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    static public int getCountOpenFileInDay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("countOpenFileInDay", 0);

    }

    /**
     * Read-increment-write on "countOpenFileInDay". The value is shared with logDayOpen's same-day
     * check, so calling this from elsewhere moves the point at which the event fires.
     */
    static public void increaseCountOpenFileInDay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int countOpenFile = sharedPreferences.getInt("countOpenFileInDay", 0);
        countOpenFile++;
        editor.putInt("countOpenFileInDay", countOpenFile);
        editor.apply();
    }

    static public void resetCountOpenFileInDay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("countOpenFileInDay", 0);
        editor.apply();
    }


    static public int getCountOpenFileInDay2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("countOpenFileInDay2", 0);

    }

    /**
     * Counter for logDayOpen's three-day window, stored under a separate key so the two trackers
     * never share counts.
     */
    static public void increaseCountOpenFileInDay2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int countOpenFile = sharedPreferences.getInt("countOpenFileInDay2", 0);
        countOpenFile++;
        editor.putInt("countOpenFileInDay2", countOpenFile);
        editor.apply();
    }

    static public void resetCountOpenFileInDay2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("countOpenFileInDay2", 0);
        editor.apply();
    }


    static public int getCountOpenApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("countOpenApp", 0);

    }

    /**
     * Counter read by logOpenApp, which sends events at exactly 3 and 5.
     */
    static public void increaseCountOpenApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int countOpenFile = sharedPreferences.getInt("countOpenApp", 0);
        countOpenFile++;
        editor.putInt("countOpenApp", countOpenFile);
        editor.apply();
    }

    static public void resetCountOpenApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("countOpenApp", 0);
        editor.apply();
    }


}
