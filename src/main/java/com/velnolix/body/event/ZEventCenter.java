/*
 * A process-wide static registry: dispatchEvent runs the listeners of a name synchronously, in
 * registration order, on the caller's thread.
 */
package com.velnolix.body.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the listeners of each event name in order and hands each event to the listeners of its name.
 */
public class ZEventCenter {
	private static final Map<String, List<ZEventDispatch>> listeners = new HashMap<String, List<ZEventDispatch>>();

	public static void addStateListener(String name, ZEventDispatch listener) {
		List<ZEventDispatch> list = listeners.get(name);
		if (list == null) {
			list = new ArrayList<ZEventDispatch>();
			listeners.put(name, list);
		}
		// Nothing filters duplicates, so a listener added twice hears each event twice.
		list.add(listener);
	}

	public static void dispatchEvent(ZEvent event) {
		List<ZEventDispatch> list = listeners.get(event.name);
		if (list == null) {
			// A name nobody registered for is dropped silently.
			return;
		}
		for (ZEventDispatch listener : list) {
			// An exception from a listener ends the loop and reaches the raiser.
			listener.Changed(event);
		}
	}
}
