/*
 * Names the broadcast categories. get maps an ordinal back to its constant, so get(1) is
 * SHOW_MESSAGE and any other out-of-range value throws.
 */
package com.prirovia.listener;

public enum ListinerCategory {
	CONNECTION_STATE, SHOW_MESSAGE;
	public static ListinerCategory get(int value) {
		return ListinerCategory.values()[value];
	}
}
