/*
 * Narrows the generic search result to job staff; the constructor forwards all five arguments
 * unchanged to the superclass.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMJobStaff;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class WFMJobStaffSearchResult extends WFMSearchResult<WFMJobStaff> {
    public WFMJobStaffSearchResult(String search, Integer order, int total, boolean moreAvailable, List<? extends WFMJobStaff> items) {
        super(search, order, total, moreAvailable, items);
    }
}
