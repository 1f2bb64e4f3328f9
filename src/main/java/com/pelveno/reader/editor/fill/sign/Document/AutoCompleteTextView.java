/*
 * Extends the platform autocomplete field with a ranked suggestion filter, a cap on how many
 * results are reported, a listener for result changes, a widened drop-down, and refusal of drag
 * events. The inner adapter keeps an original list and a current list. Its filter matches typed
 * text against a whole suggestion or any space-separated word of it, then sorts the matches. On
 * publish it trims them to the maximum and reports the trimmed list to the listener before
 * notifying the adapter. filter() reruns this on the current text, and onFilterComplete resizes
 * the drop-down before passing the count to the platform.
 */
package com.pelveno.reader.editor.fill.sign.Document;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AutoCompleteTextView extends android.widget.AutoCompleteTextView {

    /**
     * Upper bound applied in publishResults; for example, 8 matches with the default of 5 are cut
     * to the first 5 before the listener sees them.
     */
    private int mMaxSuggestions = 5;
    private ArrayList<SuggestionData> mSuggestions = null;
    private OnSuggestionsResultChangedListener mSuggestionsResultChangedListener = null;

    public AutoCompleteTextView(Context context) {
        super(context);
    }

    public AutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AutoCompleteTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * One candidate: value is both the displayed and the matched text through toString, while
     * frequency and isProfileData only affect sort order.
     */
    public class SuggestionData {
        private long frequency = 0;
        private String value = null;
        boolean isProfileData = false;

        SuggestionData(String value, long frequency, boolean isProfileData){
            this.value = value;
            this.frequency = frequency;
            this.isProfileData = isProfileData;
        }

        @Override
        public String toString(){
            return value;
        }
    }
    /**
     * Receives the sorted, trimmed list each time a filter pass publishes, including an empty list
     * when nothing matched.
     */
    public interface OnSuggestionsResultChangedListener {
        void OnSuggestionsResultChanged(AutoCompleteTextView view, ArrayList<SuggestionData> currentSuggestions);
    }


    public void setOnSuggestionsResultsChangedListener(OnSuggestionsResultChangedListener listener){
        mSuggestionsResultChangedListener = listener;
    }

    public void setMaxSuggestions(int maxSuggestions){
        mMaxSuggestions = maxSuggestions;
    }


    /**
     * mOrigList is the source that every filter pass scans, and mCurrentList holds the latest
     * published, trimmed result; both start as the list passed to the constructor.
     */
    private class SuggestionArrayAdapter extends ArrayAdapter<SuggestionData>  {

        private ArrayList<SuggestionData> mOrigList = null;
        private ArrayList<SuggestionData> mCurrentList = null;


        public SuggestionArrayAdapter(Context context, ArrayList<SuggestionData> data){
            super(context, 0, data);
            mOrigList = data;
            mCurrentList = data;
        }

        @Override
        public Filter getFilter(){
            return new SuggestionFilter();
        }

        @Override
        public int getCount(){
            return 0;
        }

        @Override
        public SuggestionData getItem(int position){
            return null;
        }


        private class SuggestionFilter extends Filter {
            @Override
            public FilterResults performFiltering(final CharSequence constraint) {

                final FilterResults filterResults = new FilterResults();

                // A null source is replaced by an empty list, so filtering then yields zero
                // results instead of throwing.
                if (mOrigList == null)
                    mOrigList = new ArrayList<SuggestionData>();

                ArrayList<SuggestionData> filteredList;

                // An empty or null constraint returns a copy of every suggestion in source order,
                // with no sorting.
                if (constraint == null || constraint.length() == 0)
                    filteredList = new ArrayList<>( mOrigList );
                else{
                    filteredList = new ArrayList<SuggestionData>();
                    // Both sides are lowercased, so matching ignores case.
                    final String typedString = constraint.toString().toLowerCase();

                    for (int i = 0, l = mOrigList.size(); i < l; i++) {
                        SuggestionData suggestion = mOrigList.get(i);
                        String suggestionString = suggestion.toString().toLowerCase();
                        boolean matched = false;
                        // For example, typed "jo" matches "John Smith" by the whole-string prefix
                        // and "Mary Jones" through its second word "jones".
                        if(suggestionString.startsWith(typedString))
                            matched = true;
                        else {
                            String arr[] = suggestionString.split(" ");
                            for (String e : arr) {
                                if (e.startsWith(typedString)){
                                    matched = true;
                                    break;
                                }
                            }
                        }

                        if (matched)
                            filteredList.add(suggestion);
                    }

                    sortSuggestions(filteredList, typedString);
                }

                filterResults.values = filteredList;
                filterResults.count = filteredList.size();

                return filterResults;
            }

            /**
             * Order is: whole-string prefix matches first, then profile entries, then higher
             * frequency, then value. For example, with "jo" typed, "john" comes before a profile
             * entry "mary jones", because only "john" starts with "jo".
             */
            private void sortSuggestions(ArrayList<SuggestionData> filteredList, final String typed) {
                Collections.sort(filteredList, new Comparator<SuggestionData>() {
                    @Override
                    public int compare(SuggestionData e1, SuggestionData e2) {

                        if (e1.toString().toLowerCase().startsWith(typed) && !e2.toString().toLowerCase().startsWith(typed))
                            return -1;

                        if (!e1.toString().toLowerCase().startsWith(typed) && e2.toString().toLowerCase().startsWith(typed))
                            return 1;

                        if ((e1.isProfileData && !e2.isProfileData))
                            return -1;

                        if (!e1.isProfileData && e2.isProfileData)
                            return 1;

                        // Two profile entries compare as equal, so their frequency is never
                        // consulted, and the stable Collections.sort keeps them in source order.
                        if ((e1.isProfileData && e2.isProfileData))
                            return 0;

                        if (e1.frequency > e2.frequency)
                            return -1;

                        if (e1.frequency < e2.frequency)
                            return 1;

                        // Last tie-break on the raw value, which is case-sensitive, unlike the
                        // matching.
                        return e1.value.compareTo(e2.value);
                    }
                });
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores an ArrayList in values.
                mCurrentList = (ArrayList<SuggestionData>) results.values;
                if(mCurrentList.size() > mMaxSuggestions) {
                    // Copying the sublist into a new ArrayList detaches the trimmed list from the
                    // full filtered list.
                    mCurrentList = new ArrayList<SuggestionData>(mCurrentList.subList(0, mMaxSuggestions));
                }

                if(mSuggestionsResultChangedListener != null)
                    mSuggestionsResultChangedListener.OnSuggestionsResultChanged(AutoCompleteTextView.this, mCurrentList);

                // count is the untrimmed match total, so any match notifies a change and zero
                // matches invalidate the data set.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    @Override
    public void onFilterComplete (int count) {
        // The width is set before super handles the results, so the drop-down already has its new
        // width when it is shown.
        fixDropDownWidth();
        super.onFilterComplete(count);
    }

    public void filter(){
        // Filter runs performFiltering off the UI thread and publishResults on it, so results
        // arrive later rather than during this call.
        if (getFilter() != null && getText() != null )
            getFilter().filter(getText());
    }

    private void fixDropDownWidth(){
        // The field width is widened by 50, with a floor of 400: a width of 300 gives 350 and then
        // 400, while 500 gives 550.
        int newWidth = getWidth() + 50; // For small field increase width

        final int MINIMUM_DROPDOWN_WIDTH = 400;
        setDropDownWidth(newWidth < MINIMUM_DROPDOWN_WIDTH? MINIMUM_DROPDOWN_WIDTH : newWidth);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        // Returning false declines the drag, so the platform sends this view no further events for
        // it.
        return false;
    }
}
