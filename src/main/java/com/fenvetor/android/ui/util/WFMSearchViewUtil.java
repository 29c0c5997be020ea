/*
 * Sets the search view's query text size in pixels from a dimension resource; the cast requires
 * the view under search_src_text to be a SearchAutoComplete.
 */
package com.fenvetor.android.ui.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.SearchView;

import com.fenvetor.android.R;

public class WFMSearchViewUtil {

    public static void setSearchTextSize(Context context, SearchView searchView) {
        SearchView.SearchAutoComplete searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.text_24));
    }
}
