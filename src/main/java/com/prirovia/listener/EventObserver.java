/*
 * Receives broadcasts tagged with a ListinerCategory and a ChangeEvents kind, with any details
 * passed in a Bundle.
 */
package com.prirovia.listener;

import android.os.Bundle;

public interface EventObserver {
	
	public void broadCastEvent(final ListinerCategory category,
			final ChangeEvents events, final Bundle args);
}
