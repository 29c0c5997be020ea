/*
 * Narrows the generic search result to jobs; the constructor forwards all five arguments unchanged
 * to the superclass.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMJob;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class WFMJobSearchResult extends WFMSearchResult<WFMJob> {
    public WFMJobSearchResult(String search, Integer order, int total, boolean moreAvailable, List<? extends WFMJob> items) {
        super(search, order, total, moreAvailable, items);
    }
}
