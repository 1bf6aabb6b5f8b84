/*
 * Base fragment that runs either embedded in a screen or as a dialog, and carries the app's menu,
 * back key and style handling. addMenuEntry keeps entries in a vector, and populateMenu writes
 * them into the activity menu or a dialog toolbar, using each entry's hashCode as the item id.
 * onOptionsItemSelected matches that id and hands the entry to the MenuActionListener, while some
 * entry types instead become the current action fired on back or cancel. Child fragments added
 * through addChildFragment get the first turn at both populating and selection. Pending styles are
 * applied on resume and reset on destroy, and activity and permission results go out to registered
 * listeners.
 */
package de.talnolor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.ActivityHost;
import de.talnolor.app.ActivityResultListener;
import de.talnolor.app.AppHost;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.app.NavigationController;
import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.net.HttpClient;
import de.talnolor.ui.text.DialogFactory;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This is the common base class for the fragments of the app.
 */
public class TalnolorFragment extends DialogFragment implements ActivityHost, PermissionRequestHost
{
	/**
	 * Each registered listener receives every activity result, whatever the request code;
	 * permissionListeners below work the same way.
	 */
	private final List<ActivityResultListener> activityResultListeners = new ArrayList<>();
	private final List<PermissionCallback> permissionListeners = new ArrayList<>();

	/**
	 * Entry fired through the action listener on back and on dialog cancel. addMenuEntry sets it
	 * for types 2, 3 and 6 and for a type 7 entry when none is set; clearMenuEntries and
	 * removeMenuEntry clear it.
	 */
	private MenuEntry currentAction = null;

	private MenuActionListener actionListener = null;

	/**
	 * Set by applyPendingStyle, cleared by markPaused and read through isMarkedResumed.
	 */
	private boolean resumed = false;

	protected Configuration configuration;

	protected boolean refreshable = false;

	protected HttpClient refresher = null;

	public String title;

	private Vector<MenuEntry> menuEntries = new Vector<>();

	private View placeholderView = null;

	private TalnolorFragment parentScreen = null;

	private Object result = null;

	/**
	 * Children get the first chance in populateMenu and onOptionsItemSelected; addChildFragment
	 * makes this fragment their host.
	 */
	private List<TalnolorFragment> childFragments = new ArrayList<>();

	private TalnolorFragment host;

	/**
	 * The overridden getter and setter use this field instead of DialogFragment's own flag; show()
	 * sets it to true.
	 */
	private boolean showsDialog = false;

	private boolean dismissed = false;

	/**
	 * Built by createTitleView in onCreateDialog, on tablets only; setupTabletDialog moves it into
	 * the dialog.
	 */
	private View titleBar;

	private int layoutRes = R.layout.haf_mainview_content;

	/**
	 * Stored by onCreateDialog and used by setupTabletDialog.
	 */
	private Dialog dialog;

	/**
	 * Zero means no pending indicator. The same holds for statusBarColorRes, and null means the
	 * same for toolbarBackground.
	 */
	private
	@DrawableRes
	int homeIndicatorRes = 0;

	private
	@ColorRes
	int statusBarColorRes = 0;

	private Drawable toolbarBackground = null;

	private FrameLayout.LayoutParams layoutParams;

	@Deprecated
	public AppHost talnolorContext;

	public TalnolorFragment()
	{
		super();
		// Retained across configuration changes, so fields such as talnolorContext and the menu
		// entries survive.
		setRetainInstance(true);
		setHasOptionsMenu(true);
	}

	/**
	 * Since Fragments may have to be recreated by the Android system,
	 * you should better rely on {@link #getContext()} instead as soon as the Fragment
	 * has been attached.
	 */
	@Deprecated
	public TalnolorFragment(AppHost talnolorContext)
	{
		this();
		// Throws on null, so fragments built with this constructor always start with a host.
		if (talnolorContext == null)
		{
			throw new IllegalArgumentException("TalnolorContext nicht definiert.");
		}
		this.talnolorContext = talnolorContext;
	}

	public int getContentWidth()
	{
		// Returns 0 while there is no content view, which is always the case in this base class
		// because getContentView returns null here.
		return getContentView() == null ? 0 : getContentView().getWidth();
	}

	public int getContentHeight()
	{
		return getContentView() == null ? 0 : getContentView().getHeight();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// Runs on every start, so on tablets the dialog content is rebuilt after each restart.
		setupTabletDialog();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Layout params, when set, go to the created view if there is one, and otherwise to the
		// content view.
		if (layoutParams != null)
		{
			if (getView() != null)
			{
				getView().setLayoutParams(layoutParams);
			}
			else if (getContentView() != null)
			{
				getContentView().setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * On tablets, puts the title bar and the content view into the dialog.
	 */
	private void setupTabletDialog()
	{
		// Runs only on tablets, and only after onCreateDialog has stored a dialog.
		if (ContextUtils.isTablet && dialog != null)
		{
			LayoutInflater adapterLayoutInflater = dialog.getLayoutInflater();
			ViewGroup root = (ViewGroup) adapterLayoutInflater.inflate(R.layout.haf_dialog_title_content_container, null);
			// The toolbar menu is set up before the title bar is moved, so its clicks already
			// reach onOptionsItemSelected.
			setupToolbarMenu();
			if (titleBar != null)
			{
				// A view can have only one parent, and addView throws if it still has one, so the
				// view is first removed from any earlier container.
				if (titleBar.getParent() != null)
				{
					((ViewGroup) titleBar.getParent()).removeView(titleBar);
				}
				root.addView(titleBar);
			}
			// Prefers the view made in onCreateView and falls back to getContentView. In dialog
			// mode onCreateView returns null, so the fallback is used.
			View contentView = getView() != null ? getView() : getContentView();
			if (contentView != null)
			{
				if (contentView.getParent() != null)
				{
					((ViewGroup) contentView.getParent()).removeView(contentView);
				}
				// Keeps the dialog content from shrinking below the tablet minimum width
				// dimension.
				contentView.setMinimumWidth(getContext().getResources().getDimensionPixelSize(R.dimen.haf_tablet_dialog_min_width));
				root.addView(contentView);
			}

			dialog.setContentView(root);
		}
	}

	/**
	 * Routes the clicks on the menu of a toolbar title bar to {@link #onOptionsItemSelected(MenuItem)}.
	 */
	private void setupToolbarMenu()
	{
		if (!(titleBar instanceof Toolbar))
		{
			return;
		}
		Toolbar toolbar = (Toolbar) titleBar;
		// Inflating a menu resource gives the toolbar a menu object that populateMenu can fill on
		// tablets.
		toolbar.inflateMenu(R.menu.haf_empty);
		toolbar.setOnMenuItemClickListener(new ToolbarMenuClickListener(this));

		// Requires talnolorContext. Invalidating the options menu lets it be repopulated with the
		// toolbar set up.
		talnolorContext.getActivity().supportInvalidateOptionsMenu();
	}

	public void applyPendingStyle()
	{
		// Set before any style is applied, so isMarkedResumed is true even when no style is
		// pending.
		resumed = true;
		if (homeIndicatorRes != 0)
		{
			// Each style is applied only if one was set; onDestroy restores the defaults.
			applyHomeIndicator(homeIndicatorRes);
		}
		if (statusBarColorRes != 0)
		{
			applyStatusBarColor(statusBarColorRes);
		}
		if (toolbarBackground != null)
		{
			applyToolbarBackground(toolbarBackground);
		}
	}

	private void applyHomeIndicator(@DrawableRes final int homeIcon)
	{
		// Posted to the main looper so the action bar is changed on the UI thread, even when this
		// is called from another thread.
		new Handler(Looper.getMainLooper())
				.post(new HomeIndicatorRunnable(this, homeIcon));
	}

	/**
	 * @param colorId the id of a colour specifying the target status bar background, 0 for the default
	 */
	private void applyStatusBarColor(@ColorRes int colorId)
	{
		// A status bar colour can be set only from Lollipop on; older devices keep their default.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
		{
			return;
		}

		Window window = talnolorContext.getActivity().getWindow();

		// Without this flag the window does not draw the status bar background, and
		// setStatusBarColor has no visible effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// Example: colorId 0 selects haf_statusbar_background, which is how onDestroy restores the
		// default.
		@ColorInt int color = ContextCompat.getColor(getContext(), colorId == 0 ? R.color.haf_statusbar_background : colorId);
		window.setStatusBarColor(color);

	}

	private void applyToolbarBackground(@Nullable final Drawable drawable)
	{
		// With a null drawable the runnable falls back to the default toolbar background.
		postOnMainThread(new ToolbarBackgroundRunnable(this, drawable));
	}

	/**
	 * @return whether {@link #applyPendingStyle()} has run since the last {@link #markPaused()}
	 */
	public boolean isMarkedResumed()
	{
		return resumed;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// While paused, isMarkedResumed reports false.
		markPaused();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		applyPendingStyle();
	}

	public void markPaused()
	{
		resumed = false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Undoes each style this fragment set: the indicator goes back to 0, and the status bar
		// and toolbar go back to their default colour and background.
		if (homeIndicatorRes != 0)
		{
			applyHomeIndicator(0);
		}
		if (statusBarColorRes != 0)
		{
			applyStatusBarColor(0);
		}
		if (toolbarBackground != null)
		{
			applyToolbarBackground((Drawable) null);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		super.onCancel(dialog);
		if (actionListener != null)
		{
			// Cancelling the dialog fires the current action. currentAction may be null here, and
			// the listener receives it as it is.
			actionListener.onMenuAction(currentAction, this);
		}
	}

	/**
	 * Beyond the types handled first, a type 7 entry becomes the current action when none is set
	 * and is still added to the menu. A type 4 entry is dropped. Any other entry replaces an equal
	 * entry in place or is appended, and then the menu is rebuilt on the main thread. Example:
	 * adding a type 1 entry titled Map with order 2 twice keeps one entry, since both hash the
	 * string Map12.
	 */
	public void addMenuEntry(MenuEntry entry)
	{
		// these types only become the current action and are not added to the menu
		if (entry.getType() == MenuEntry.ACTION_TYPE_2 || entry.getType() == MenuEntry.ACTION_TYPE_3
				|| entry.getType() == MenuEntry.ACTION_TYPE_6)
		{
			currentAction = entry;
			return;
		}

		if ((entry.getType() == MenuEntry.ACTION_TYPE_7) && (currentAction == null))
		{
			currentAction = entry;
		}

		if (entry.getType() == MenuEntry.ACTION_TYPE_4)
		{
			return;
		}

		// indexOf relies on MenuEntry.equals, which compares hashCodes, so an entry with the same
		// title, type and order counts as already present.
		final int index = menuEntries.indexOf(entry);
		if (index >= 0)
		{
			menuEntries.set(index, entry);
		}
		else
		{
			menuEntries.add(entry);
		}
		postOnMainThread(new MenuInvalidateAfterAddRunnable(this));
	}

	public void clearMenuEntries()
	{
		// Back and cancel then fire nothing until a new current action is added.
		menuEntries.removeAllElements();
		currentAction = null;
		postOnMainThread(new MenuInvalidateAfterClearRunnable(this));
	}

	public void removeMenuEntry(MenuEntry entry)
	{
		// This is an identity check: only the very object held as current action clears it.
		if (currentAction == entry)
		{
			currentAction = null;
		}
		// removeElement relies on equals, so the first entry with the same title, type and order
		// is removed as well.
		menuEntries.removeElement(entry);
		postOnMainThread(new MenuInvalidateAfterRemoveRunnable(this));
	}

	public MenuActionListener getActionListener()
	{
		return actionListener;
	}

	public void setActionListener(MenuActionListener al)
	{
		actionListener = al;
	}

	public boolean dispatchBack()
	{
		// On tablets, outside the dashboard stack, back first tries to close the map, and if that
		// succeeds the key is consumed.
		if (ContextUtils.isTablet && talnolorContext != null
				&& !"dashboard".equals(talnolorContext.getFragmentStackManager().getCurrentStackName())
				&& talnolorContext.getMapHandler().tryClose(true))
		{
			return true;
		}
		// Otherwise back fires the current action when both the action and a listener exist.
		// Returning false leaves the back key to the caller.
		if (currentAction != null && actionListener != null)
		{
			actionListener.onMenuAction(currentAction, this);
			return true;
		}
		return false;
	}

	public void setTitleRes(@StringRes int title)
	{
		// Requires a context. getContext returns null when neither the fragment nor
		// talnolorContext provides one.
		final String value = getContext().getString(title);
		setTitle(value);
	}

	public void setTitle(String title)
	{
		this.title = title;
		// Each parent screen forwards the title to its own parent, so the title reaches the top of
		// the chain.
		if (getParentScreen() != null)
		{
			getParentScreen().setTitle(title);
		}
	}

	public String getTitle()
	{
		return title;
	}

	public void invalidateContentView()
	{
		if (getContentView() != null)
		{
			getContentView().postInvalidate();
		}
	}

	@Deprecated
	public View getContentView()
	{
		// Returns null here, and subclasses supply the view. onCreateView, setupTabletDialog and
		// onDestroyView all take the view from this method.
		return null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem mi)
	{
		// The first child that consumes the item ends the search.
		for (final TalnolorFragment child : childFragments)
		{
			if (child.onOptionsItemSelected(mi))
			{
				return true;
			}
		}

		for (int i = 0; i < menuEntries.size(); i++)
		{
			final MenuEntry ac = menuEntries.elementAt(i);
			if (ac.getType() != MenuEntry.ACTION_TYPE_8)
			{
				// populateMenu used the entry's hashCode as the item id, so that value identifies
				// the entry here. Without a listener nothing is consumed.
				if (ac.hashCode() == mi.getItemId() && actionListener != null)
				{
					actionListener.onMenuAction(ac, this);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * May add or delete menu entries to the options menu.
	 *
	 * @param host a reference to the main activity
	 * @param menu the menu
	 * @return true if the menu has been touched, false otherwise
	 */
	public boolean populateMenu(final AppHost host, Menu menu)
	{
		// In dialog mode on a tablet, the dialog's toolbar menu is filled instead of the given
		// menu. Without a toolbar title bar there is nothing to fill.
		if (ContextUtils.isTablet && getShowsDialog())
		{
			if (titleBar == null || !(titleBar instanceof Toolbar))
			{
				return false;
			}
			menu = ((Toolbar) titleBar).getMenu();
		}
		boolean doneAnything = false;
		if (!childFragments.isEmpty())
		{
			// Every child is asked, even after one has already changed the menu; once doneAnything
			// is true it stays true.
			for (final TalnolorFragment fragment : childFragments)
			{
				if (fragment.populateMenu(host, menu) || doneAnything)
				{
					doneAnything = true;
				}
			}
		}
		else
		{
			// Without children the menu may be cleared first, so items from a previous screen do
			// not remain.
			if (shouldClearOptionsMenu())
			{
				menu.clear();
			}
		}

		if (menuEntries.isEmpty())
		{
			return doneAnything;
		}

		for (int i = 0; i < menuEntries.size(); i++)
		{
			final MenuEntry ac = menuEntries.elementAt(i);
			if (ac.getType() == MenuEntry.ACTION_TYPE_8)
			{
				continue;
			}

			boolean exists = false;
			for (int k = 0; k < menu.size(); k++)
			{
				// An item with the same title already present, for example one added by a child,
				// is not added again.
				if (ac.getTitle().equals(menu.getItem(k).getTitle()))
				{
					exists = true;
					break;
				}
			}

			if (!exists)
			{
				// The entry's hashCode becomes the item id, and onOptionsItemSelected matches on
				// it.
				final MenuItem myMenuItem = menu.add(Menu.NONE, ac.hashCode(), ac.getOrder(), ac.getTitle());
				if (ac.getType() == MenuEntry.ACTION_TYPE_9)
				{
					MenuItemCompat.setShowAsAction(myMenuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
				}
				if (ac.getIcon(host) != null)
				{
					myMenuItem.setIcon(ac.getIcon(host));
				}
				myMenuItem.setEnabled(ac.isEnabled());
			}
		}

		// Returns true whenever entries exist, even if each was skipped as type 8 or as a
		// duplicate title.
		return true;
	}

	protected boolean shouldClearOptionsMenu()
	{
		// Clears only for a fragment without a host, and on tablets only when it shows as a
		// dialog. Example: on a phone a top-level fragment clears the menu, while a child added
		// through addChildFragment does not.
		return (!ContextUtils.isTablet || getShowsDialog()) && (getHostFragment() == null);
	}

	@Override
	public void onConfigurationChanged(Configuration _newConfig)
	{
		// Subclasses can read the latest configuration from this field.
		configuration = _newConfig;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Adopts the context as AppHost only for TalnolorBaseApp; otherwise the constructor's value
		// stays.
		if (context instanceof TalnolorBaseApp)
		{
			talnolorContext = (AppHost) context;
		}
	}

	/**
	 * Returns the hosting activity as navigation interface.
	 *
	 * @throws UnsupportedOperationException if the parent activity does not
	 * implement the interface (dynamic cast fails)
	 * @throws IllegalStateException         if the method has been called while
	 * the fragment is not hosted
	 */
	@UiThread
	@NonNull
	public FragmentStackManager requireNavigator()
	{
		final FragmentActivity activity = requireAttachedActivity();
		if (activity instanceof FragmentStackManager)
		{
			return (FragmentStackManager) activity;
		}
		else
		{
			throw new UnsupportedOperationException("the activity does not support view navigation");
		}
	}

	/**
	 * Works like requireNavigator but for NavigationController. It throws IllegalStateException
	 * when the fragment is detached, and UnsupportedOperationException when the activity lacks
	 * that interface.
	 */
	@UiThread
	@NonNull
	public NavigationController requireTabletMaps()
	{
		final FragmentActivity activity = requireAttachedActivity();
		if (activity instanceof NavigationController)
		{
			return (NavigationController) activity;
		}
		else
		{
			throw new UnsupportedOperationException("the activity does not support tablet maps");
		}
	}

	@NonNull
	private FragmentActivity requireAttachedActivity()
	{
		// getActivity returns null while the fragment is detached.
		final FragmentActivity activity = getActivity();
		if (activity == null)
		{
			throw new IllegalStateException("fragment is not attached");
		}
		return activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// In dialog mode no view is created here; on tablets setupTabletDialog puts the content
		// view into the dialog in onStart.
		if (getShowsDialog())
		{
			return null;
		}
		else
		{
			return getContentView();
		}
	}

	@Override
	public
	@NonNull
	Dialog onCreateDialog(Bundle savedInstanceState)
	{
		dialog = super.onCreateDialog(savedInstanceState);
		if (ContextUtils.isTablet)
		{
			// Tablets get a custom title view and no window title, and their back key goes through
			// BackKeyListener to dispatchBack.
			titleBar = createTitleView();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setOnKeyListener(new BackKeyListener(this));
		}
		else
		{
			dialog.setTitle(getTitle());
		}
		return dialog;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The content view is detached so that a later addView to a new parent does not throw.
		if (getContentView() != null && getContentView().getParent() != null)
		{
			((ViewGroup) getContentView().getParent()).removeView(getContentView());
		}
	}

	public void onChildAttached(TalnolorFragment childFragment)
	{
	}

	public boolean allowsDismiss()
	{
		return true;
	}

	public boolean allowsBack()
	{
		return true;
	}

	public boolean allowsCancel()
	{
		return true;
	}

	public TalnolorFragment getParentScreen()
	{
		return parentScreen;
	}

	public void setParentScreen(TalnolorFragment parent)
	{
		parentScreen = parent;
	}

	/**
	 * Sets the result this screen hands back; null clears it.
	 */
	public void setResult(Object result)
	{
		this.result = result;
	}

	/**
	 * Adds the specified child fragment.
	 */
	@MainThread
	public void addChildFragment(final TalnolorFragment f)
	{
		// Giving the child a host makes shouldClearOptionsMenu return false for it.
		childFragments.add(f);
		f.setHostFragment(this);
	}

	/**
	 * Removes the specified child fragment.
	 *
	 * @param f the child fragment to remove
	 */
	@MainThread
	public void removeChildFragment(final TalnolorFragment f)
	{
		// The host is reset even if f was not in the list.
		childFragments.remove(f);
		f.setHostFragment(null);
	}

	private void setHostFragment(TalnolorFragment _host)
	{
		host = _host;
	}

	public TalnolorFragment getHostFragment()
	{
		return host;
	}

	public boolean isFullScreen()
	{
		return false;
	}

	public boolean isMapEnabled()
	{
		return false;
	}

	/**
	 * Gets the layout id for this section.
	 */
	public int getLayoutRes()
	{
		return layoutRes;
	}

	@Deprecated
	public void setLayoutRes(int _layoutRes)
	{
		layoutRes = _layoutRes;
	}

	@Override
	public void setShowsDialog(boolean showsDialog)
	{
		this.showsDialog = showsDialog;
	}

	@Override
	public boolean getShowsDialog()
	{
		return showsDialog;
	}

	@Override
	public void show(FragmentManager manager, String tag)
	{
		FragmentTransaction transaction = manager.beginTransaction();
		show(transaction, tag);
	}

	@Override
	public int show(FragmentTransaction transaction, String tag)
	{
		// Dialog mode is marked before adding, so onCreateView returns null and populateMenu
		// treats the fragment as a dialog.
		showsDialog = true;
		// The fragment is kept off the back stack. The commit is allowed even after the state is
		// saved, and its return value is the transaction id.
		transaction.disallowAddToBackStack();
		transaction.add(this, "");
		return transaction.commitAllowingStateLoss();
	}

	public boolean isRefreshable()
	{
		return refreshable;
	}

	public void refresh()
	{
		// Refreshing only cancels the refresher, and does nothing unless the fragment is
		// refreshable and a refresher is set.
		if (refreshable && refresher != null)
		{
			refresher.cancel();
		}
	}

	/**
	 * Override to customize the titlebar of the fragment.
	 *
	 * @return the title
	 */
	@Nullable
	public CharSequence getTitleText()
	{
		return getTitle();
	}

	@Override
	@Nullable
	public Context getContext()
	{
		// Falls back to talnolorContext while detached, and returns null if neither context is
		// available.
		@Nullable final Context context = super.getContext();
		if (context != null)
		{
			return context;
		}
		if (talnolorContext != null)
		{
			return talnolorContext.getContext();
		}
		return null;
	}

	protected View createTitleView()
	{
		final DialogFactory factory = new DialogFactory(
				getContext(), this);
		// The title view holds the title at creation time.
		return factory.setTitle(getTitle())
				.build();
	}

	public boolean handleMapScreen(BasicMapScreen map)
	{
		return false;
	}

	public void onMapScreenChanged(BasicMapScreen map)
	{
	}

	public final void postOnMainThread(Runnable runnable)
	{
		ContextUtils.runOnMainThread(runnable);
	}

	public final void removeFromMainThread(Runnable runnable)
	{
		ContextUtils.runOnMainThreadAndWait(runnable);
	}

	@Override
	public void addResultListener(final ActivityResultListener resultListener)
	{
		activityResultListeners.add(resultListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every listener sees every result, so each has to check the request code itself.
		for (final ActivityResultListener resultListener : activityResultListeners)
		{
			resultListener.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void removeResultListener(final ActivityResultListener resultListener)
	{
		activityResultListeners.remove(resultListener);
	}

	/**
	 * forwards to {@link #requestPermissions(String[], int)}
	 */
	@Override
	public void requestPermissions2(@NonNull String[] permissions, int requestCode)
	{
		requestPermissions(permissions, requestCode);
	}

	/**
	 * @see PermissionRequestHost#addResultCallback(PermissionCallback)
	 */
	@Override
	public void addResultCallback(final PermissionCallback resultListener)
	{
		permissionListeners.add(resultListener);
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] results)
	{
		super.onRequestPermissionsResult(requestCode, permissions, results);
		// Every callback sees every permission result, so each has to check the request code
		// itself.
		for (final PermissionCallback resultListener : permissionListeners)
		{
			resultListener.onPermissionResult(requestCode, permissions, results);
		}
	}

	/**
	 * @see PermissionRequestHost#removeResultCallback(PermissionCallback)
	 */
	@Override
	public void removeResultCallback(final PermissionCallback resultListener)
	{
		permissionListeners.remove(resultListener);
	}
}
