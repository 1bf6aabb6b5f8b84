/*
 * Shows a list of form items loaded for a screen id. When an item is tapped or the value menu
 * event fires, item values are copied into a child of the base variables and the screen's action
 * chain runs. The screen is parsed once, either synchronously in open or on a background thread
 * started from applyPendingStyle, and error dialogs and follow-up UI work are posted to the main
 * looper. A screen that yields no items runs its action chain at once instead of being shown.
 * While shown, a timer refreshes time and date items at each minute boundary, and it is cancelled
 * when the fragment pauses.
 */
package de.talnolor.ticketing.action.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MainThreadTimerTask;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.main.IndexCallback;
import de.talnolor.main.MenuMarker;
import de.talnolor.ticketing.action.ActionChain;
import de.talnolor.ticketing.action.ObjectStore;
import de.talnolor.ticketing.action.TicketDialogLoader;
import de.talnolor.ticketing.action.TicketFormParser;
import de.talnolor.ticketing.action.TicketScreenParser;
import de.talnolor.ticketing.action.TicketStackFactory;
import de.talnolor.ticketing.action.TicketVariables;
import de.talnolor.ticketing.action.VariableContext;
import de.talnolor.ticketing.dialog.DateItem;
import de.talnolor.ticketing.dialog.ItemProperty;
import de.talnolor.ticketing.dialog.ScreenItem;
import de.talnolor.ticketing.dialog.TimeItem;
import de.talnolor.ui.view.CustomListView;

import java.util.Date;
import java.util.List;
import java.util.Timer;

public class DialogScreen extends TalnolorFragment implements MenuActionListener, IndexCallback, Runnable {
	String screenId=null;
	private boolean parsed = false;
	/**
	 * Both events are shared by every instance and are recognised in onMenuAction by identity. The
	 * constructor adds only closeEvent to the menu.
	 */
	public static MenuEntry valueEvent = new MenuEntry("", MenuEntry.ACTION_TYPE_4, 0);
	public static MenuEntry closeEvent = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 0);
	VariableContext baseVariables = null;
	String showMode = "show";
	String backOption = "lastpage";
	String pageKey = "";
	TalnolorFragment parentScreen;
	ScreenItem focusItem;
	/**
	 * Selects the click behaviour in ItemClickListener (modes 0, 1, 2) and the value event
	 * handling in onMenuAction (mode 3). It is set through applyHomeIndicator.
	 */
	int mode;
	ItemListAdapter itemAdapter;
	/**
	 * The chain that opened this screen as a subscreen, or null. A non-null value forbids the main
	 * and exit back options and becomes the parent chain of each run.
	 */
	private ActionChain state;
	private Timer refreshTimer;
	private TalnolorFragment pendingScreen = null;

	public void applyHomeIndicator(int iconMode) {
		mode = iconMode;
	}

	public DialogScreen(AppHost app, TalnolorFragment parentScreen, String id, final VariableContext baseVariables) {
		this(app, parentScreen, id, baseVariables, null);
	}

	public DialogScreen(AppHost app, TalnolorFragment parentScreen, String id, final VariableContext baseVariables, final ActionChain state) {
		super(app);
		this.screenId = id;
		this.parentScreen = parentScreen;
		this.baseVariables = baseVariables;

		// Item values are layered onto a child of this context, and screens without items run with
		// it directly, so null is rejected at once.
		if (this.baseVariables == null)
			throw new RuntimeException("Wrong DialogScreen call");

		this.state = state;

		addMenuEntry(closeEvent);
		setActionListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final CustomListView lv = (CustomListView) inflater.inflate(R.layout.haf_fasttrack_dialog_screen, container, false);
		lv.setAddDividers(true);


		lv.setAdapter(itemAdapter);
		lv.setOnItemClickListener(new ItemClickListener(this));
		return lv;
	}

	public void setShowMode(final String mode) {
		if (mode != null) {
			showMode = mode;
		}
	}

	public void setPageKey(final String key) {
		if (key != null) {
			pageKey = key;
		}
	}

	public String getPageKey() {
		return pageKey;
	}

	public void setBackOption(final String option) {
		// The field is assigned before the checks, so it keeps the new value even when a check
		// throws.
		backOption = option;

		if (option.equals("main")) {
			if (this.state != null)
				throw new IllegalStateException("backoption='main' forbidden in subscreen");
		} else if (option.equals("exit")) {
			if (this.state != null)
				throw new IllegalStateException("backoption='exit' forbidden in subscreen");

			// An exit screen drops its parent and starts over from fresh start-screen variables.
			parentScreen = null;
			baseVariables = new TicketVariables(talnolorContext, TicketDialogLoader.START_SCREEN);
		}
	}

	public TalnolorFragment getBaseScreen() {
		// Walks up through nested DialogScreens. For plain screen A under dialog D1 under D2,
		// D2.getBaseScreen() returns A; it returns null when the chain ends without a plain
		// screen.
		if (parentScreen != null) {
			if (parentScreen instanceof DialogScreen) {
				return ((DialogScreen) parentScreen).getBaseScreen();
			}
		}
		return parentScreen;
	}

	@Override
	public void onMenuAction(MenuEntry sender, TalnolorFragment from) {
		AppHost app;

		app = talnolorContext;

		if (sender == closeEvent) {

			ObjectStore.clearCache();

			if (backOption.equals("main")) {
				new TicketVariables(talnolorContext, TicketDialogLoader.START_SCREEN).createRequest((TalnolorFragment) null).open((MenuMarker) null);
			} else {
				app.getFragmentStackManager().pushFragmentAt(parentScreen, parentScreen, 9);
			}

		} else if (sender == valueEvent) {
			// Only mode 3 reacts to the value event. Every item with a non-empty variable name
			// contributes its value, and nothing runs when the list is empty.
			if (mode == 3) {
				VariableContext vctx = new VariableContext(baseVariables);

				if (itemAdapter != null && itemAdapter.getCount() > 0) {
					String name;
					ScreenItem item;

					for (int i = 0; i < itemAdapter.getCount(); i++) {
						item = itemAdapter.getItem(i);
						name = item.getProperty(ItemProperty.Variable);

						if (!TextUtils.isEmpty(name)) {

							vctx.set(name, item.getValue());
						}
					}
					runDialog(vctx,this, null);
				}
			}
		}
	}
	@Override
	public void applyPendingStyle() {
		super.applyPendingStyle();

		if (!parsed) {
			// The first call only starts background parsing through run. Later calls refresh the
			// times and schedule the next tick.
			parsed = true;

			new Thread(this).start();
		} else {
			refreshTimes();

			// next refresh at the start of the next minute
			MainThreadTimerTask doAsynchronousTask = new MainThreadTimerTask(this);
			refreshTimer = new Timer();
			// The delay reaches the next full minute. At 45.2 seconds past the minute, now % 60000
			// is 45200, so the task fires after 14800 ms.
			refreshTimer.schedule(doAsynchronousTask, 60000 - new Date().getTime() % 60000);
		}
	}

	@Override
	public void markPaused() {
		super.markPaused();

		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}
	/**
	 * Returns true when parsing failed. It can run on the background thread, so the error dialog
	 * is posted to the main looper.
	 */
	private boolean loadScreenFailed() {
		// Set before parsing, so a screen that failed is not parsed again by a later open or
		// applyPendingStyle call.
		parsed = true;

		TicketFormParser parser = new TicketFormParser(talnolorContext, this, baseVariables, screenId);

		try {
			parser.loadScreen();
		} catch (final RuntimeException e) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(talnolorContext.getContext());
					dlgBuilder.setMessage("DialogScreenParser error (screen_id:" + screenId + ") (" + e.getMessage() + ")")
							.setTitle(getContext().getResources().getString(R.string.haf_error_caption))
							.setNegativeButton(R.string.haf_back, new ErrorBackListener(DialogScreen.this));

					dlgBuilder.show();
				}
			});
			return true;
		}
		return false;
	}
	public void open(final MenuMarker prev) {
		if (!parsed) {
			if (loadScreenFailed()) {
				return;
			}
		}
		// A screen without items is never shown; its action chain runs straight away with the base
		// variables.
		if (!hasItems()) {
			runDialog(baseVariables, parentScreen, prev);
		} else if (pendingScreen != null) {
			talnolorContext.getFragmentStackManager().pushFragmentAt(pendingScreen, parentScreen, 7);
		} else {
			if (parentScreen == null) {
				talnolorContext.getFragmentStackManager().pushFragmentWithTag(this, null, "ticket_dlg", 12, false);
			} else if (backOption.equals("main")) {
				if (getBaseScreen() != null) {
					talnolorContext.getFragmentStackManager().replaceFragment(getBaseScreen(),
							getBaseScreen(), talnolorContext.getFragmentStackManager().getCurrentStackName(),
							9);
				}

				DialogScreen ticketScreen = TicketStackFactory.create(talnolorContext, null, "ticket_dlg");
				talnolorContext.getFragmentStackManager().replaceFragment(ticketScreen, null, "ticket_dlg", 12);
				talnolorContext.getFragmentStackManager().replaceFragment(this, ticketScreen, "ticket_dlg", 7);
			} else {
				talnolorContext.getFragmentStackManager().pushFragmentAt(this, parentScreen, 7);
			}
		}
	}

	@Override
	public void run() {
		// Runs on the thread started in applyPendingStyle; only the UI follow-up is posted to the
		// main looper.
		if (loadScreenFailed()) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!hasItems()) {
					runDialog(baseVariables, parentScreen, null);
				} else {
					invalidateContentView();
				}
			}
		});
	}
	/**
	 * Parses the action chain for the same screen id on every call. It starts the chain with the
	 * given variables, base screen, this screen's parent chain and navigation marker. A parse
	 * error shows a dialog whose button returns to the parent screen.
	 */
	final void runDialog(VariableContext variables, TalnolorFragment base, MenuMarker prev) {
		ActionChain startPage;


		try {
			startPage = TicketScreenParser.parse(talnolorContext, screenId);
		} catch (RuntimeException e) {
			AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(talnolorContext.getContext());
			dlgBuilder.setMessage("DialogScreenParser error (screen_id:" + screenId + ") (" + e.getMessage() + ")")
					.setTitle(getContext().getResources().getString(R.string.haf_error_caption))
					.setNegativeButton(R.string.haf_back, new ErrorCloseListener(this));

			dlgBuilder.show();
			return;
		}

		startPage.init(variables, base, state, prev);
		startPage.runNext();
	}

	public boolean hasItems() {
		return itemAdapter != null && itemAdapter.getCount() > 0;
	}

	public void setItems(final List<ScreenItem> arrayList, final int focusIndex) {
		itemAdapter = new ItemListAdapter(arrayList);
	}

	public void noOp(String message) {
	}
	public void setFocusItem(ScreenItem focusItem) {
		this.focusItem = focusItem;
	}

	private void refreshTimes() {
		TalnolorDateTime dt = new TalnolorDateTime();
		int cnt = itemAdapter != null ? itemAdapter.getCount() : 0;

		for (int i = 0; i < cnt; i++) {
			ScreenItem currentRef = itemAdapter.getItem(i);

			if (currentRef instanceof TimeItem) {
				TimeItem currentItem = (TimeItem) currentRef;
				TalnolorDateTime currentTimeDt = currentItem.getTime();
				// An item is set to the current time only when it is unset or its getMinutes value
				// is lower than the current one; higher values are kept.
				if (currentTimeDt == null || currentTimeDt.getMinutes() < dt.getMinutes()) {
					currentItem.setTime(dt);
				}
			} else if (currentRef instanceof DateItem) {
				DateItem currentItem = (DateItem) currentRef;
				TalnolorDateTime currentTimeDt = currentItem.getDate();
				if (currentTimeDt == null || currentTimeDt.getMinutes() < dt.getMinutes()) {
					currentItem.setDate(dt);
				}
			}
		}
	}

	@Override
	public void onIndexChanged(int index) {
		// Cancelling first means this call does not leave the previous timer running alongside the
		// new one.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}

		refreshTimes();

		MainThreadTimerTask doAsynchronousTask = new MainThreadTimerTask(this);
		refreshTimer = new Timer();
		refreshTimer.schedule(doAsynchronousTask, 60000 - new Date().getTime() % 60000);
	}
}
