/*
 * Wraps the "time" object of one suggestion response entry as a WFMJsonTime.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * A suggestion response entry.
 */
public class WFMJsonSuggestionsEntry {
	@SerializedName("time")
	public WFMJsonTime mTime;
}
