/*
 * Narrows the generic search result to staff members, forwarding all constructor arguments to the
 * superclass unchanged.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMStaff;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class WFMStaffResult extends WFMSearchResult<WFMStaff> {
    public WFMStaffResult(String search, Integer order, int total, boolean moreAvailable, List<? extends WFMStaff> items) {
        super(search, order, total, moreAvailable, items);
    }
}
