/*
 * Holds one page of search results: the items, the total count and whether more items are
 * available.
 */
package com.fenvetor.android.app.result;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class WFMSearchResult<T> {
    public boolean moreAvailable;
    public List<? extends T> items;
    public int total;

    public WFMSearchResult(final String search,
                           final Integer order,
                           final int total,
                           final boolean moreAvailable,
                           final List<? extends T> items) {
        this.total = total;
        this.moreAvailable = moreAvailable;
        this.items = items;
    }

    public List<? extends T> getItems() {
        return items;
    }

    /**
     * Returns the primitive total boxed as an Integer, so the result is never null.
     */
    public Integer getTotal() {
        return total;
    }

    public boolean isMoreAvailable() {
        return moreAvailable;
    }
}
