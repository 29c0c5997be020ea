/*
 * Holds one sort order, a field name plus a direction flag, mapped by Gson to the "field" and
 * "ascending" JSON keys and read through the WFMSortType getters. Equality and hashing use both
 * values, so equal instances can stand in for each other in sets and as map keys.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMSortType;

/**
 * A data class representing a sort order.
 * Field name and sort order. ascending == false if descending.
 */
public class WFMJsonSortType implements WFMSortType {

	@SerializedName("field")
	public String mField;

	@SerializedName("ascending")
	public boolean mAscending;

	public WFMJsonSortType(String field, boolean ascending) {
		mField = field;
		mAscending = ascending;
	}

	@Override
	public String getField() {
		return mField;
	}

	@Override
	public boolean getAscending() {
		return mAscending;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The classes must match exactly, not by instanceof, so an instance of a subclass is never
		// equal to this type.
		if (o == null || WFMJsonSortType.class != o.getClass()) return false;

		WFMJsonSortType that = (WFMJsonSortType) o;

		if (mAscending != that.mAscending) return false;
		//noinspection SimplifiableIfStatement
		if (mField != null ? !mField.equals(that.mField) : that.mField != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = mField != null ? mField.hashCode() : 0;
		// A null field hashes as 0, so (null, true) gives 1 and (null, false) gives 0.
		result = 31 * result + (mAscending ? 1 : 0);
		return result;
	}
}
