/*
 * Keeps, for each owner object, the tasks created with a handler for that owner, so that
 * unregister(owner) can detach them all at once; after that their send methods do nothing. Owners
 * are matched by equals and hashCode, and unregistering an owner with no tasks does nothing.
 */
package com.bradeno.logic.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallbackRegistry {

	static Map<Object, List<BackgroundTask>> callbacks = new HashMap<Object, List<BackgroundTask>>();

	public static void register(Object owner, BackgroundTask task) {
		List<BackgroundTask> ownerCallbacks = callbacks.get(owner);
		if (ownerCallbacks == null) {
			ownerCallbacks = new ArrayList<BackgroundTask>();
			callbacks.put(owner, ownerCallbacks);
		}
		ownerCallbacks.add(task);
	}

	public static void unregister(Object owner) {
		List<BackgroundTask> ownerCallbacks = callbacks.remove(owner);
		if (ownerCallbacks != null) {
			for (BackgroundTask task : ownerCallbacks) {
				task.detach();
			}
			ownerCallbacks.clear();
		}
	}

}
