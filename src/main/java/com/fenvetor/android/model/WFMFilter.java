/*
 * Job filter settings that are also WFMCacheable. The status filter is a wildcard list, so
 * implementations may return a list of any WFMJobStatusFilterType subtype, but callers can only
 * read from it.
 */
package com.fenvetor.android.model;

import com.fenvetor.android.network.request.response.WFMCacheable;

import java.util.List;

public interface WFMFilter extends WFMCacheable {
    WFMJobFilterType getJobFilterType();
    List<? extends WFMJobStatusFilterType> getStatusFilter();
    WFMDueDate getDueDate();
    WFMStaff getStaff();
    WFMSortType getSortType();
}
