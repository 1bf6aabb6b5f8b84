/*
 * Declares what a host offers for stacks of screens keyed by stack name. This covers pushing,
 * replacing and inserting screens; showing and removing dialogs; looking screens up by tag or
 * stack; switching or removing the active stack; and turning animations on or off.
 */
package de.talnolor.app;

import java.util.Stack;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.ViewlessFragment;

/**
 * Host-side contract for fragment stack operations
 */
public interface FragmentStackManager {
	void pushFragment(TalnolorFragment fragment);
	void pushFragmentAt(TalnolorFragment next, TalnolorFragment current, int flags);
	void pushFragmentWithTag(TalnolorFragment next, TalnolorFragment current, String tag, int flags, boolean mustAnimate);
	void replaceFragment(TalnolorFragment next, TalnolorFragment current, String tag, int flags);
	void showDialog(ViewlessFragment fragment);
	/**
	 * Closes a screen shown as a dialog and shows the top screen of the active stack again.
	 */
	void removeFragment(TalnolorFragment fragment);

	String getCurrentStackName();
	String getCurrentTag();

	TalnolorFragment getCurrentFragment();
	TalnolorFragment getFragmentByTag(String tag);
	TalnolorFragment getFragmentForStack(String stackName);
	TalnolorFragment getFragment(boolean decrementCount);
	TalnolorFragment getTopFragment();

	void setActiveStack(String stackName, boolean mustAnimate);
	void removeStack(String stackName);

	Stack<TalnolorFragment> getStack(String stackName);

	void setAnimationsEnabled(boolean enabled);

	int insertFragment(TalnolorFragment next, TalnolorFragment current, String tag, int flags);
}
