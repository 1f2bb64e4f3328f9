/*
 * Persists small app settings and counters in Android SharedPreferences through static helpers
 * spread over four stores: the default store held in mSharePref, the "data" and "data2" files, and
 * the AppDoc file for recently opened documents. The generic put/get helpers use mSharePref, so
 * init must run before them, while the named helpers open their file from the passed Context on
 * each call. The recent-file helpers keep a string set of "path]millis" entries. setFileRecent
 * adds to it, deleteFileRecent and RenameFile rewrite it, and getAllFileRecent parses it into
 * FileTimeModel objects sorted newest first. Most writes use apply, so they show in memory at once
 * and reach disk later.
 */
package com.pelveno.reader.editor.fill.sign.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.pelveno.reader.editor.fill.sign.Models.FileTimeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class SharePrefUtils {
    /**
     * Default preferences store used by the key-based helpers. It is null until init runs, and
     * each of those helpers except getBoolean dereferences it directly.
     */
    private static SharedPreferences mSharePref;

    /**
     * Sets the store only on the first call, so later calls do nothing and the first Context's
     * store stays in use.
     */
    public static void init(Context context) {
        if (mSharePref == null) {
            mSharePref = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    /**
     * Clears only the default store; the "data", "data2" and AppDoc files keep their values. The
     * second apply commits an empty edit.
     */
    public static void clearAll() {
        mSharePref.edit().clear().apply();
        mSharePref.edit().apply();
    }

    /**
     * Uses commit, so unlike the other writers here it writes to disk synchronously before
     * returning.
     */
    public static void removeValueWithKey(String key) {
        mSharePref.edit().remove(key).commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(String key, String defValue) {
        return mSharePref.getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(String key, int defValue) {
        return mSharePref.getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(String key, long defValue) {
        return mSharePref.getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Without init this returns true whatever defValue is, where the other getters would throw.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        if (mSharePref != null)
            return mSharePref.getBoolean(key, defValue);
        return true;
    }

    public static boolean isRated(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return preferences.getBoolean("rated", false);
    }

    public static boolean isStartLang(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return preferences.getBoolean("lang", false);
    }

    public static void forceStartLang(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("lang", true);
        editor.apply();
    }

    public static int getCountOpenApp(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("counts", 0);
    }

    public static void increaseCountOpenApp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Read-modify-write of the counter: an absent "counts" reads as 0, so the first call
        // stores 1.
        editor.putInt("counts", preferences.getInt("counts", 0) + 1);
        editor.apply();
    }

    public static void increaseUserEnter(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Starts from a default of 1, so the first call stores 2. isNewUser treats 1 or less as
        // new, so it turns false after the first call here.
        editor.putInt("user_enter_app", preferences.getInt("user_enter_app", 1) + 1);
        editor.apply();
    }

    public static Boolean isNewUser(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("user_enter_app", 1) <= 1;
    }

    public static void forceRated(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("rated", true);
        editor.apply();
    }

    public static boolean getForceOpenFirstHelp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return preferences.getBoolean("firstGuide", false);
    }

    public static void increaseForceFirstHelp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("firstGuide", true);
        editor.apply();
    }

    public static boolean isShowFloatingCreateMain(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return preferences.getBoolean("isShowFloatingCreateMain", false);
    }

    public static void forceShowFloatingCreateMain(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isShowFloatingCreateMain", true);
        editor.apply();
    }

    public static int getCountShareFile(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("countshare", 0);
    }

    public static void increaseCountShareFile(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("countshare", preferences.getInt("countshare", 0) + 1);
        editor.apply();
    }

    /**
     * Black is returned until setColorSignature stores a color; getColorInitials follows the same
     * rule.
     */
    public static int getColorSignature(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("colorSignature", Color.BLACK);
    }

    public static void setColorSignature(Context context, int color) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("colorSignature", color);
        editor.apply();
    }

    public static int getColorInitials(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("colorInitials", Color.BLACK);
    }

    public static void setColorInitials(Context context, int color) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("colorInitials", color);
        editor.apply();
    }

    public static String getTextInitials(Context context) {
        // Kept in "data2", not "data"; an unset value reads as an empty string.
        return context.getSharedPreferences("data2", Context.MODE_PRIVATE).getString("textInitials", "");
    }

    public static void setTextInitials(Context context, String mTextInitials) {
        SharedPreferences preferences = context.getSharedPreferences("data2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("textInitials", mTextInitials);
        editor.apply();
    }

    public static String getTextSignature(Context context) {
        return context.getSharedPreferences("data2", Context.MODE_PRIVATE).getString("textSignature", "");
    }

    public static void setTextSignature(Context context, String mTextSignature) {
        SharedPreferences preferences = context.getSharedPreferences("data2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("textSignature", mTextSignature);
        editor.apply();
    }

    public static void setIsDrawSignature(Context context, Boolean isDrawSign) {
        SharedPreferences preferences = context.getSharedPreferences("data2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isSignature", isDrawSign);
        editor.apply();
    }

    public static Boolean getIsSignature(Context context) {
        // Reads true until setIsDrawSignature stores a value; getIsInitials follows the same rule.
        return context.getSharedPreferences("data2", Context.MODE_PRIVATE).getBoolean("isSignature", true);
    }

    public static void setIsDrawInitials(Context context, Boolean isDraw) {
        SharedPreferences preferences = context.getSharedPreferences("data2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isInitials", isDraw);
        editor.apply();
    }

    public static Boolean getIsInitials(Context context) {
        return context.getSharedPreferences("data2", Context.MODE_PRIVATE).getBoolean("isInitials", true);
    }

    public static void setPremium(Context context, Boolean isPremium) {
        SharedPreferences preferences = context.getSharedPreferences("data2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("premium", isPremium);
        editor.apply();
    }

    public static Boolean getPremium(Context context) {
        // Reads false until setPremium stores a value.
        return context.getSharedPreferences("data2", Context.MODE_PRIVATE).getBoolean("premium", false);
    }

    /**
     * Name of the preferences file holding the recent-document set and the per-path access times.
     */
    private static String APP_DOC = "AppDoc";
    /**
     * Key of the string set whose entries have the form "path]millis". In the same file each path
     * is also used on its own as a long key.
     */
    private static String KEY_PATH = "KeyPath";

    public static void setFileRecent(String path, Context context) {
        // Marks "recentList" in the default store, so init must have run before this method is
        // called.
        putBoolean("recentList", true);
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_DOC, Context.MODE_PRIVATE);
        Set<String> storedPath = sharedPreferences.getStringSet(KEY_PATH, null);
        // Copies the stored set, because Android requires the instance returned by getStringSet
        // not to be modified.
        Set<String> listPath = storedPath == null ? null : new HashSet<>(storedPath);
        if (listPath != null) {
            // Drops earlier entries for this path by comparing the text before the first ']', so
            // each path keeps a single entry.
            listPath.removeIf(s -> s.split("]")[0].equals(path));
        }
        Set<String> listPath2 = new HashSet<>();
        if (listPath != null) listPath2.addAll(listPath);
        // Example: path /d/a.pdf opened at 5000 ms gives the entry "/d/a.pdf]5000", which replaces
        // any older "/d/a.pdf]..." entry.
        listPath2.add(path + "]" + Calendar.getInstance().getTimeInMillis());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(KEY_PATH, listPath2);
        // Also stores the time as a long under the path itself, which is what getAccessTimeFile
        // reads. The two clock reads can differ by a few milliseconds.
        editor.putLong(path, Calendar.getInstance().getTimeInMillis());
        editor.apply();
    }

    /**
     * Removes every entry whose path part equals pathDelete. The per-path long written by
     * setFileRecent is left in place.
     */
    public static void deleteFileRecent(Context context, String pathDelete) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_DOC, Context.MODE_PRIVATE);
        Set<String> storedPath = sharedPreferences.getStringSet(KEY_PATH, null);
        Set<String> listPath = storedPath == null ? null : new HashSet<>(storedPath);
        try {
            // When no set exists, listPath is null and the resulting exception is swallowed. Null
            // is then written, which SharedPreferences treats as removing the key.
            listPath.removeIf(s -> s.split("]")[0].equals(pathDelete));
        } catch (Exception ignored) {
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A new set instance is needed, otherwise the change is not written to disk
        editor.putStringSet(KEY_PATH, listPath == null ? null : new HashSet<>(listPath));
        editor.apply();
    }

    /**
     * Builds one FileTimeModel per stored entry, with a File made from the path part whether or
     * not that file exists on disk.
     */
    public static ArrayList<FileTimeModel> getAllFileRecent(Context context) {
        ArrayList<FileTimeModel> files = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_DOC, Context.MODE_PRIVATE);
            Set<String> listPath = sharedPreferences.getStringSet(KEY_PATH, null);
            if (listPath != null) {
                listPath.forEach(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        String pathFile = s.split("]")[0];
                        long timeAccess = 0;
                        try {
                            // A missing or non-numeric time part leaves the time at 0, which sorts
                            // that entry toward the end.
                            timeAccess = Long.parseLong(s.split("]")[1]);
                        } catch (Exception ignored) {

                        }
                        File file = new File(pathFile);
                        FileTimeModel model = new FileTimeModel(file, timeAccess, pathFile);
                        files.add(model);
                    }
                });
            }

            // Orders entries by time, newest first: the entries "/x]10" and "/y]30" come out as
            // /y, then /x.
            Collections.sort(files, (o1, o2) -> {
                if (o1.getTime() < o2.getTime()) return 1;
                else return -1;
            });

        } catch (Exception ignored) {
        }
        // If anything above throws, this returns the entries collected so far. An absent or empty
        // set yields an empty list.
        return files;
    }

    /**
     * Rewrites every entry of the set. Entries matching pathChange get pathNew as their path, and
     * every entry keeps its time.
     */
    public static void RenameFile(Context context, String pathChange, String pathNew) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_DOC, Context.MODE_PRIVATE);
        Set<String> listPath = sharedPreferences.getStringSet(KEY_PATH, null);
        Set<String> listPathsNew = new HashSet<>();
        Set<String> listPathNew = new HashSet<>();
        if (listPath != null) {
            listPath.forEach(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    String pat = s.split("]")[0];
                    long timeAccess = 0;
                    try {
                        // Unlike getAllFileRecent, this takes the time from the last ']'-separated
                        // segment; an unparseable segment becomes 0.
                        timeAccess = Long.parseLong(s.split("]")[s.split("]").length - 1]);
                    } catch (Exception ignored) {
                    }
                    // pathChange is compared by its text before any ']', so either a full entry or
                    // a bare path matches. Example: with pathChange /d/a.pdf and pathNew /d/b.pdf,
                    // the entry "/d/a.pdf]42" becomes "/d/b.pdf]42".
                    if (pat.equals(pathChange.split("]")[0])) {
                        listPathsNew.add(pathNew + "]" + timeAccess);
                    } else {
                        listPathsNew.add(pat + "]" + timeAccess);
                    }
                }
            });
            listPathNew.addAll(listPathsNew);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes an empty set when none was stored. Only the set is rewritten, so
        // getAccessTimeFile(pathNew) reads 0 until setFileRecent runs for that path.
        editor.putStringSet(KEY_PATH, listPathNew);
        editor.apply();
    }


    /**
     * Returns the millis that setFileRecent stored under this exact path string, or 0 if there are
     * none.
     */
    public static long getAccessTimeFile(String path, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_DOC, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(path, 0L);
    }

    public static boolean isSignDone(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return preferences.getBoolean("isSign", false);
    }

    public static void forceSignDone(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isSign", true);
        editor.apply();
    }

    public static Long getTimeUpdate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // The stored long is returned boxed, and reads 0 when unset.
        return preferences.getLong("timeUpdate", 0);
    }

    public static void setTimeUpdate(Context context, long time) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("timeUpdate", time);
        editor.apply();
    }

    public static boolean getLogUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Login flag kept in "data"; reads false until setLogUser stores a value.
        return preferences.getBoolean("isLogged", false);
    }

    public static void setLogUser(Context context, boolean isLogUser) {
        SharedPreferences preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isLogged", isLogUser);
        editor.apply();
    }

}
