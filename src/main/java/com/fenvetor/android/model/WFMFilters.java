/*
 * Mobile filter settings holding one boxed, possibly null, job filter id.
 */
package com.fenvetor.android.model;

public interface WFMFilters {
    Integer getJobFilterId();
}
