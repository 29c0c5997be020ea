/*
 * Parcelable cost line whose type enum lives in the network class WFMJsonCost.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

import com.fenvetor.android.network.model.WFMJsonCost;

public interface WFMCost extends Parcelable {
    long getId();
    String getDescription();
    String getCode();
    WFMJsonCost.CostType getType();
    /**
     * Quantities and prices are float, so they carry binary rounding error.
     */
    float getQuantity();
    float getUnitPrice();
    float getUnitCost();
    float getTotalCost();
    String getDate();
    String getNotes();
    WFMSupplier getSupplier();
    boolean isBillable();
}
