/*
 * Job filter choice given by a type string and a name.
 */
package com.fenvetor.android.model;

public interface WFMJobFilterType {
    String getType();
    String getName();
}
