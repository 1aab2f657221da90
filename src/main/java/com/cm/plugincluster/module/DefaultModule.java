/*
 * Singleton Module whose get() resolves through ModuleRouter by id 0x10007A and falls back to the
 * single private instance.
 */
package com.cm.plugincluster.module;

import com.cm.plugincluster.util.LazyValue;

public final class DefaultModule implements Module {

	private static LazyValue<Module> holder = new LazyValue<Module>(0x10007A, new DefaultModule());

	private DefaultModule() {
	}

	public static Module get() {
		return holder.get();
	}

}
