/*
 * Called by dispatchEvent on the raising thread, before dispatchEvent returns.
 */
package com.velnolix.body.event;

/**
 * Listener of the events of one name.
 */
public interface ZEventDispatch {
	void Changed(ZEvent event);
}
