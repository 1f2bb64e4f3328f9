/*
 * Reads and writes the user's personal-data map as JSON in a private app file, reads the JSON
 * section template from assets, and maps stored English labels to localized strings. An update
 * deletes the stored file and then recreates it, because createPersonalDataSet writes only when no
 * file exists. Read failures show up as a null result. Write failures are printed and swallowed,
 * so callers get no sign that a save failed.
 */
package com.pelveno.reader.editor.fill.sign.PersonalData;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.FileUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FASPersonalDataUtils {

    /**
     * A file name, not a path. Every read, write and delete here resolves it through
     * getFileStreamPath, openFileInput or openFileOutput.
     */
    public static final String PERSONAL_DATA = "com.pelveno.reader.editor.fill.sign.personal_data";
    public static final String COUNTRY_CODE = "Country";
    public static final String EMAIL = "Email";
    public static final String PHONE_NUMBER = "Tel";
    public static final String PERSONAL_DATA_MAP = "hashMapJson";
    public static final String FIRST_NAME = "First Name";
    public static final String LAST_NAME = "Last Name";

    /**
     * Sizes the buffer with available(), fills it with a single read, and decodes it as UTF-8.
     * Returns null on IOException. Every call also sets the app locale first, as a side effect.
     */
    public static String loadJSONFromAsset(String jsonPath, Context context) {
        String json;
        SystemUtil.setLocale(context.getApplicationContext());
        try {
            InputStream is = context.getAssets().open(jsonPath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer,"UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Has three outcomes: an empty map when the file does not exist, the parsed map on success,
     * and null when opening or parsing throws. Because the value type is Object, Gson returns any
     * numbers in the map as Double.
     */
    public static LinkedHashMap getPersonalDataSet(Context context){
        if (context.getFileStreamPath(PERSONAL_DATA).exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = context.openFileInput(PERSONAL_DATA);
                String fileValue = FileUtils.getStringFromStream(fileInputStream,context);
                Type type = new TypeToken<LinkedHashMap<String, Object>>(){}.getType();
                return new Gson().fromJson(fileValue,type);
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                try {
                    if(fileInputStream!=null){
                        fileInputStream.close();
                        fileInputStream = null;
                    }
                }catch (Exception e){}
            }
        } else {
            return new LinkedHashMap<>();
        }
        return null;
    }

    /**
     * Builds a new map whose keys pass through getLocalizedString, while the values are copied by
     * reference. If two stored keys localize to the same text, the later value wins. A null or
     * empty source gives an empty map.
     */
    public static LinkedHashMap getLocalisedPersonalDataSet(Context context){

        LinkedHashMap hashMap = getPersonalDataSet(context);

        LinkedHashMap toMap= new LinkedHashMap<String,Object>();

        if(hashMap!=null && hashMap.size()>0){
            Set<Map.Entry> set = hashMap.entrySet();
            for(Map.Entry entry : set){
                toMap.put(getLocalizedString((String)entry.getKey(),context),entry.getValue());
            }
        }
        return toMap;
    }

    /**
     * Translates only exact, case-sensitive matches of the labels listed below. Any other label,
     * such as a custom key, comes back unchanged. A null label throws NullPointerException.
     */
    public static String getLocalizedString(String label, Context context) {
        if (label.equals("Names")) {
            return context.getString(R.string.Names);
        } else if (label.equals("Full Name")) {
            return context.getString(R.string.Full_Name);
        } else if (label.equals("First Name")) {
            return context.getString(R.string.First_Name);
        } else if (label.equals("Middle Name")) {
            return context.getString(R.string.Middle_Name);
        } else if (label.equals("Last Name")) {
            return context.getString(R.string.Last_Name);
        } else if (label.equals("Street1")) {
            return context.getString(R.string.Street1);
        } else if (label.equals("Street2")) {
            return context.getString(R.string.Street2);
        } else if (label.equals("City")) {
            return context.getString(R.string.City);
        } else if (label.equals("State")) {
            return context.getString(R.string.State);
        } else if (label.equals("Zip")) {
            return context.getString(R.string.Zip);
        } else if (label.equals("Country")) {
            return context.getString(R.string.Country);
        } else if (label.equals("Address")) {
            return context.getString(R.string.Address);
        } else if (label.equals("Email")) {
            return context.getString(R.string.Email);
        } else if (label.equals("Tel")) {
            return context.getString(R.string.Tel);
        } else if (label.equals("Fax")) {
            return context.getString(R.string.Fax);
        } else if (label.equals("Contact Information")) {
            return context.getString(R.string.Contact_Information);
        } else if (label.equals("Date")) {
            return context.getString(R.string.Date);
        } else if (label.equals("Birth Date")) {
            return context.getString(R.string.Birth_Date);
        } else if (label.equals("Dates")) {
            return context.getString(R.string.Dates);
        } else if (label.equals("Custom")) {
            return context.getString(R.string.Custom);
        }
        return label;
    }

    public static boolean containsPersonalData(Context context){
        return (context.getFileStreamPath(PERSONAL_DATA).exists());
    }

    /**
     * The delete comes first so that createPersonalDataSet, which skips writing when the file
     * exists, writes the new map. If the delete fails, the old file stays and the new data is not
     * saved.
     */
    public static void updatePersonalDataSet(LinkedHashMap<String,Object> linkedHashMap, Context context){
        clear(context);
        try {
            createPersonalDataSet(linkedHashMap, context);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the file already exists. Every exception inside the try is caught and
     * printed, so the declared FileNotFoundException never propagates from here.
     */
    public static void createPersonalDataSet(LinkedHashMap<String,Object> linkedHashMap, Context context) throws FileNotFoundException {

            if(!context.getFileStreamPath(PERSONAL_DATA).exists()){
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = context.openFileOutput(PERSONAL_DATA, Context.MODE_PRIVATE);
                    FileUtils.writeToStream(fileOutputStream, new Gson().toJson(linkedHashMap),context);
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Returns true only when a file existed and was deleted. Returns false when there was nothing
     * to delete or the delete failed.
     */
    public static boolean clear(Context context) {
        File file = context.getFileStreamPath(PERSONAL_DATA);
        boolean fileExist = file.exists();
        boolean deleteFlag = false;
        if(fileExist){
            deleteFlag = file.delete();
        }
        return deleteFlag;
    }
}
