package com.fenvetor.android.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Utility methods for working with arrays and collections.
 */
public abstract class WFMArrayUtil {

	/**
	 * Check whether the given collection is null or empty.
	 * 
	 */
	public static boolean isNullOrEmpty(Collection<?> items) {
		// A null collection counts as empty, so callers need no separate null check.
		return (items == null || items.isEmpty());
	}
	
	/**
	 * Runs each item in the list through the given filter and returns the items that pass.
	 * 
	 * @throws IllegalArgumentException if items or filter is null
	 */
	public static <T> ArrayList<T> filterItems(Collection<? extends T> items, FilterFunction<T> filter) {
		if (items == null) {
			throw new IllegalArgumentException("items cannot be null");
		}
		if (filter == null) {
			throw new IllegalArgumentException("filter cannot be null");
		}
		// Filtering keeps the iteration order of items, and a fresh list is returned even when
		// nothing passes.
		ArrayList<T> filtered = new ArrayList<>();
		for (T item : items) {
			if (filter.test(item)) {
				filtered.add(item);
			}
		}
		return filtered;
	}
	
	/**
	 * Predicate applied to each item by filterItems; returning true keeps the item.
	 */
	public interface FilterFunction<T> {
		boolean test(T item);
	}
	
}
