/*
 * Narrows the generic search result to job task staff, forwarding all constructor arguments to the
 * superclass unchanged.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMJobTaskStaff;

import java.util.List;

public class WFMTaskStaffSearchResult extends WFMSearchResult<WFMJobTaskStaff> {
    public WFMTaskStaffSearchResult(String search, Integer order, int total, boolean moreAvailable, List<? extends WFMJobTaskStaff> items) {
        super(search, order, total, moreAvailable, items);
    }
}
