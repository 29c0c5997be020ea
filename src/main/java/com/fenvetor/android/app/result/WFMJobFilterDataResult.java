/*
 * Holds a filter alongside the job filter types. Both are final and set once in the constructor,
 * so the references cannot be reassigned, though the list is stored as passed.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMFilter;
import com.fenvetor.android.network.model.WFMJsonJobFilterType;

import java.util.List;

public class WFMJobFilterDataResult {

    public final WFMFilter filter;
    public final List<? extends WFMJsonJobFilterType> types;

    public WFMJobFilterDataResult(WFMFilter filter, List<? extends WFMJsonJobFilterType> types) {
        this.filter = filter;
        this.types = types;
    }

    public WFMFilter getFilter() {
        return filter;
    }

    public List<? extends WFMJsonJobFilterType> getTypes() {
        return types;
    }
}
