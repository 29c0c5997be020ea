/*
 * Narrows the generic search result to tasks, forwarding all constructor arguments to the
 * superclass unchanged.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMTask;

import java.util.List;

public class WFMTaskSearchResult extends WFMSearchResult<WFMTask> {
    public WFMTaskSearchResult(String search, Integer order, int total, boolean moreAvailable, List<? extends WFMTask> items) {
        super(search, order, total, moreAvailable, items);
    }
}
