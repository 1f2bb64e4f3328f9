/*
 * Maps a recognised form-field label to a stored personal data value and passes that value to a
 * wrapped listener. It implements the same OCR callback that it forwards to, so it can sit between
 * an OCR task and the listener given at construction. The incoming label is matched against the
 * personal data keys, first by edit distance and then by substring. The chosen value, or an empty
 * string when nothing matches, goes to that listener.
 */
package com.pelveno.reader.editor.fill.sign.OpenCv;

import android.content.Context;

import com.pelveno.reader.editor.fill.sign.PersonalData.FASPersonalDataUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class FASImageToTextConverter implements FASIOcrOnTaskCompleted {

    private FASIOcrOnTaskCompleted mPageViewerlistener = null;
    private String mText = "";
    private Context mContext = null;
    public FASImageToTextConverter(final FASIOcrOnTaskCompleted listener, Context context){
        mPageViewerlistener = listener;
        mContext = context;
    }

    // Levenshtein edit distance between the two strings
    public int minDistance(String word1, String word2) {
        int len1 = word1.length();
        int len2 = word2.length();
        // dp[i][j] holds the distance between the first i characters of word1 and the first j
        // characters of word2; row 0 and column 0 cost j or i insertions or deletions.
        int[][] dp = new int[len1 + 1][len2 + 1];
        for (int i = 0; i <= len1; i++) {
            dp[i][0] = i;
        }
        for (int j = 0; j <= len2; j++) {
            dp[0][j] = j;
        }
        for (int i = 0; i < len1; i++) {
            char c1 = word1.charAt(i);
            for (int j = 0; j < len2; j++) {
                char c2 = word2.charAt(j);
                // Equal characters cost nothing; otherwise the cell takes the cheapest of
                // substitution, insertion or deletion, plus one. Example: "kitten" to "sitting"
                // gives 3.
                if (c1 == c2) {
                    dp[i + 1][j + 1] = dp[i][j];
                } else {
                    int replace = dp[i][j] + 1;
                    int insert = dp[i][j + 1] + 1;
                    int delete = dp[i + 1][j] + 1;
                    int min = replace > insert ? insert : replace;
                    min = delete > min ? min : delete;
                    dp[i + 1][j + 1] = min;
                }
            }
        }
        return dp[len1][len2];
    }

    @Override
    public void onOcrTaskCompleted(Object object){
        try{
            // A non-String argument throws ClassCastException here; like any other failure, it is
            // caught below and the listener is then not called.
            String sPersonalDataField = (String)object;
            mText = "";
            LinkedHashMap hashmapPersonalDataSet = FASPersonalDataUtils.getPersonalDataSet(mContext);
            if(hashmapPersonalDataSet != null){
                Set set = hashmapPersonalDataSet.keySet();
                Iterator itr = set.iterator();
                while(itr.hasNext()){
                    String sKey = (String)itr.next();
                    // First pass is a case-insensitive fuzzy match within 3 edits. Later keys
                    // overwrite mText, so the last matching key in map order wins. Example: the
                    // label "Frist Name" is 2 edits from "first name".
                    if(minDistance(sPersonalDataField.toLowerCase(), sKey.toLowerCase()) <= 3){
                        mText = (String)hashmapPersonalDataSet.get(sKey);
                    }
                }

                // Second pass runs after the fuzzy pass, so a key contained in the label overrides
                // any fuzzy match, as with a key "email" inside the label "Email Address".
                itr = set.iterator();
                while(itr.hasNext()){
                    String sKey =(String)itr.next();
                    if(sPersonalDataField.toLowerCase().contains(sKey.toLowerCase()))
                        mText = (String)hashmapPersonalDataSet.get(sKey);
                }
            }

            // mText is reset at the start of each call, so an unmatched label or a missing data
            // set sends an empty string.
            mPageViewerlistener.onOcrTaskCompleted(mText);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
