/*
 * Loads a list of sections from a JSON asset with Gson, then serves key-based reads and writes
 * across them. Lookups scan the sections in list order and stop at the first section that holds
 * the key. If a key exists in two sections, only the earlier copy is ever read or written. Every
 * custom element goes into the last section, so the asset must yield at least one section before
 * addCustomElement, removeCustomSectionElement or initializeModel adds anything.
 */
package com.pelveno.reader.editor.fill.sign.PersonalData;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FASPersonalDataModelManager implements Serializable {

    private String personal_data_path = "PersonalData/personalData.json";

    private ArrayList<FASPersonalDataSection> mSection;

    public FASPersonalDataModelManager(Context context) {
        Gson gson = new Gson();
        String jsonInString = FASPersonalDataUtils.loadJSONFromAsset(personal_data_path, context);
        // When the asset cannot be read, the loader returns null. Gson then returns null here,
        // which leaves mSection null for every later call.
        mSection = gson.fromJson(jsonInString,new TypeToken<ArrayList<FASPersonalDataSection>>(){}.getType());
    }

    /**
     * A key that already exists gets its value replaced. An unknown key becomes a FASString
     * element appended to the last section, in the map's iteration order. A null map changes
     * nothing.
     */
    public void initializeModel(final LinkedHashMap<String, Object> dataSet) {
        if (dataSet != null) {
            for (java.util.Map.Entry<String, Object> entrySet : dataSet.entrySet()) {
                if (containsKey(entrySet.getKey())) {
                    setValue(entrySet.getKey(), entrySet.getValue());
                } else {
                    FASPersonalDataElement element = new FASPersonalDataElement(
                            FASPersonalDataElement.FASPersonalDataType.FASString, entrySet.getKey(), entrySet.getValue());
                    addCustomElement(element);
                }
            }
        }
    }

    public int size() {
        return mSection.size();
    }

    public void addCustomElement(final FASPersonalDataElement element) {
        this.mSection.get(mSection.size() - 1).addDataElement(element);
    }

    public void removeCustomSectionElement(final String label) {
        this.mSection.get(mSection.size() - 1).removeElement(label);
    }

    public FASPersonalDataSection getSection(final int position) {return this.mSection.get(position);}

    public int getSectionSize(final int position) {return this.mSection.get(position).getSize();}

    /**
     * Flattens all sections into one map, in section order and then element order. If a key
     * appears twice, it keeps the later value but its first position, because LinkedHashMap.put on
     * an existing key does not reorder it.
     */
    public LinkedHashMap<String, Object> getKeyValueSet() {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        for (int index_0 = 0; index_0 < mSection.size(); ++index_0) {
            for (int index_1 = 0; index_1 < mSection.get(index_0).getSize(); ++index_1) {
                linkedHashMap.put(mSection.get(index_0).getDataElement(index_1).getKey(),
                        mSection.get(index_0).getDataElement(index_1).getElementValue());
            }
        }
        return linkedHashMap;
    }
    /**
     * A null result means either that no section has the key or that the stored value is null.
     */
    public Object getValue(final String key) {
        Object object = null;

        for (int position = 0; position < mSection.size(); ++position) {
            object = mSection.get(position).getValue(key);
            if (object != null) {
                return object;
            }
        }
        return object;
    }

    public boolean containsKey(final String key) {
        for (int section = 0; section < mSection.size(); ++section) {
            if (mSection.get(section).contains(key)) {
                return true;
            }
        }
        return false;
    }

    public boolean setValue(final String key, Object value) {
        for (int section = 0; section < mSection.size(); ++section) {
            if (mSection.get(section).contains(key)) {
                mSection.get(section).setValue(key, value);
                return true;
            }
        }
        return false;
    }

}
