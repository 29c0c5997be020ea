/*
 * Specialises the generic search result to clients, passing every constructor argument straight to
 * the superclass.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMClient;

import java.util.List;

public class WFMClientSearchResult extends WFMSearchResult<WFMClient> {
    public WFMClientSearchResult(String search, Integer order, int total, boolean moreAvailable, List<? extends WFMClient> items) {
        super(search, order, total, moreAvailable, items);
    }
}
