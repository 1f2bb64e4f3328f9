/*
 * Keeps a named group of elements in insertion order and finds them by a linear scan on key. Each
 * lookup acts only on the first matching element.
 */
package com.pelveno.reader.editor.fill.sign.PersonalData;

import java.io.Serializable;
import java.util.ArrayList;

public class FASPersonalDataSection implements Serializable {

    private String mGroupName;

    private ArrayList<FASPersonalDataElement> mElement = new ArrayList<>();

    public FASPersonalDataSection(final String groupName) {mGroupName = groupName;}

    public FASPersonalDataElement getDataElement(final int index) {return mElement.get(index);}

    public void addDataElement(final FASPersonalDataElement element) {this.mElement.add(element);}

    /**
     * Removes only the first element whose key equals label. The loop returns right after remove,
     * so it never walks the shifted indices.
     */
    public void removeElement(final String label) {
        if (label != null) {
            for (int nPosition = 0; nPosition < mElement.size(); ++nPosition) {
                if (mElement.get(nPosition).contains(label)) {
                    mElement.remove(nPosition);
                    return;
                }
            }
        }
    }

    public int getSize() {return mElement.size();}

    /**
     * Returns null both when no element matches and when the matching element's value is null.
     * Unlike contains, it has no null-key guard.
     */
    public Object getValue(final String key) {
        for (int position = 0; position < mElement.size(); ++position) {
            if (mElement.get(position).contains(key)) {
                return mElement.get(position).getElementValue();
            }
        }
        return null;
    }

    public boolean contains(final String key) {

        if(key!=null) {

            for (int position = 0; position < mElement.size(); ++position) {
                if (mElement.get(position).contains(key)) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Returns false and changes nothing when no element has the key. The manager calls contains
     * before this, so on that path a match is always found.
     */
    public boolean setValue(final String key, Object value) {
        for (int position = 0; position < mElement.size(); ++position) {
            if (mElement.get(position).contains(key)) {
                mElement.get(position).setElementValue(value);
                return true;
            }
        }

        return false;
    }

    public String getGroupName() {return this.mGroupName;}
}
