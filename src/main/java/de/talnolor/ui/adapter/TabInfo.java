/*
 * Holds one tab's tag, fragment class, arguments and the fragment instance shown for that tab.
 */
package de.talnolor.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
	private final Class<?> fragmentClass;
	Fragment fragment;
	final String tag;
	private final Bundle args;

	TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		this.args = args;
	}
}
