/*
 * Resolves a value by dispatching its module id through ModuleRouter, with a fixed fallback.
 */
package com.cm.plugincluster.util;

import com.cm.plugincluster.commander.ModuleRouter;

public final class LazyValue<T> {

	private final T defaultValue;
	private volatile T value;

	private final int moduleId;

	public LazyValue(final int moduleId, final T defaultValue) {
		this.moduleId = moduleId;
		this.defaultValue = defaultValue;
	}

	/**
	 * Caches only a non-null dispatch result; a null result returns defaultValue but leaves value
	 * null, so the next call dispatches again.
	 */
	public final T get() {
		if (value != null) {
			return value;
		} else {
			synchronized (this) {
				Object temp = ModuleRouter.dispatch(moduleId);
				value = (T) temp;
				return value == null ? defaultValue : value;
			}
		}
	}

}
