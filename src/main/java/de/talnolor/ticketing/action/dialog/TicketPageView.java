/*
 * Paged ticket display fragment built from markup: the constructor parses it, collecting textview
 * content as HTML pages and extraview content with its option as image pages, each with a label,
 * and finish turns every label into a menu entry. On the first applyPendingStyle it locks portrait
 * orientation, disables fragment animations and shows page 0; PageUpdater then rebuilds the
 * container for currentIndex. OK, the per-page menu entries, clicks and touch-ups all advance one
 * page, wrapping to the first, while markPaused re-enables animations and releases the
 * orientation.
 */
package de.talnolor.ticketing.action.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.MainConfig;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.main.MainHost;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.utils.TextUtils2;

import java.util.Hashtable;
import java.util.Vector;

public final class TicketPageView extends TalnolorFragment implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, MenuActionListener, MainHost {

	/**
	 * One entry per label, built in finish; PageUpdater leaves only the entry naming the following
	 * page in the menu.
	 */
	MenuEntry[] buttons;
	/**
	 * Pages in document order: a String holds HTML, a String[] holds image data and its option;
	 * each element has a matching entry in labels.
	 */
	Vector<Object> views = new Vector();
	Vector<String> labels = new Vector();
	private Vector<MenuEntry> extraButtons = new Vector<MenuEntry>();
	private MenuEntry okButton;
	private MenuEntry backButton;
	LinearLayout container = null;
	private TicketListScreen listScreen;
	/**
	 * View of the current page, set by PageUpdater or ImageErrorLoader; holds either a WebView or
	 * an ImageView.
	 */
	Object contentView;
	/**
	 * Stays -1 until the first applyPendingStyle, marking that no page has been shown yet.
	 */
	int currentIndex;

	@Override
	public void refreshView() {
	}

	public TicketPageView(AppHost pHost, String pSource, TicketListScreen pParent) {
		super(pHost);
		this.okButton = new MenuEntry(pHost.getContext().getResources().getString(R.string.haf_ok), MenuEntry.ACTION_TYPE_4, 0);
		this.backButton = new MenuEntry(pHost.getContext().getResources().getString(R.string.haf_back), MenuEntry.ACTION_TYPE_2, 1);
		this.setActionListener(this);
		this.addMenuEntry(this.okButton);
		this.addMenuEntry(this.backButton);
		this.listScreen = pParent;
		XmlStreamParser parser = new XmlStreamParser(this);

		try {
			parser.parseString(pSource);
		} catch (RuntimeException e) {
			throw e;
		}

		// A source without any textview or extraview page is rejected with a RuntimeException.
		if (this.views.size() == 0) {
			throw new RuntimeException("Vector mit views ist leer");
		} else {
			this.currentIndex = -1;
			this.container = new LinearLayout(this.getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			this.container.setLayoutParams(params);
		}
	}

	@Override
	public boolean handleLink(String pTag, Hashtable pAttrs, boolean pClose, String pContent) {
		String label;
		if (pTag.equals("textview")) {
			this.views.addElement(pContent);
			// A textview without a label gets the placeholder "<->" so labels stay aligned with
			// views.
			label = (String)pAttrs.get("label");
			if (label == null) {
				label = "<->";
			}

			this.labels.addElement(label);
		}

		if (pTag.equals("extraview")) {
			String type = (String)pAttrs.get("type");
			// An extraview needs both a type and a label, and missing either throws; the type is
			// only checked for presence.
			if (type == null) {
				throw new RuntimeException();
			}

			String[] extraView = new String[]{pContent, (String)pAttrs.get("option")};
			label = (String)pAttrs.get("label");
			if (label != null) {
				this.labels.addElement(label);
				// An extraview label also becomes an extra menu entry here, besides the per-page
				// entry built in finish.
				MenuEntry entry = new MenuEntry(label, MenuEntry.ACTION_TYPE_1, 4);
				this.extraButtons.addElement(entry);
				this.addMenuEntry(entry);
				this.views.addElement(extraView);
			} else {
				throw new RuntimeException();
			}
		}

		return false;
	}

	@Override
	public void finish() {
		this.buttons = new MenuEntry[this.labels.size()];

		for (int index = 0; index < this.buttons.length; ++index) {
			this.buttons[index] = new MenuEntry(this.labels.elementAt(index), MenuEntry.ACTION_TYPE_9, 1);
		}

	}

	@Override
	public void onMenuAction(MenuEntry pMenuEntry, TalnolorFragment pScreen) {
		if (pMenuEntry == this.backButton) {
			this.talnolorContext.getFragmentStackManager().pushFragmentAt(this.listScreen, null, 9);
		} else if (pMenuEntry == this.okButton) {
			this.applyHomeIndicator(23);
		}

		// Any per-page entry advances exactly one page, whichever page it names.
		for (int index = 0; index < this.buttons.length; ++index) {
			if (pMenuEntry == this.buttons[index]) {
				this.applyHomeIndicator(23);
				break;
			}
		}

	}

	public void showCurrentPage() {
		this.removeFromMainThread(new PageUpdater(this));
	}

	@Override
	public void applyPendingStyle() {
		super.applyPendingStyle();
		// Requests portrait (1) only when it is not already requested; markPaused resets this to
		// unspecified (-1).
		if (this.talnolorContext.getActivity().getRequestedOrientation() != 1) {
			this.talnolorContext.getActivity().setRequestedOrientation(1);
		}

		this.talnolorContext.getFragmentStackManager().setAnimationsEnabled(false);
		// Only the first call shows a page; later resumes keep the current page as it is.
		if (this.currentIndex == -1) {
			this.currentIndex = 0;
			this.showCurrentPage();
		}

	}

	@Override
	public void markPaused() {
		super.markPaused();
		this.talnolorContext.getFragmentStackManager().setAnimationsEnabled(true);
		this.talnolorContext.getActivity().setRequestedOrientation(-1);
	}

	@Override
	public View getContentView() {
		return this.container;
	}

	// Advances to the next page (wrapping around) on center or enter key codes
	protected void applyHomeIndicator(int pKeyEvent) {
		// e.g. with 3 pages, index 2 wraps to 0; any other key code is ignored.
		if (pKeyEvent == 23 || pKeyEvent == 66) {
			if (this.currentIndex == this.views.size() - 1) {
				this.currentIndex = 0;
			} else {
				++this.currentIndex;
			}

			this.showCurrentPage();
		}

	}

	@Override
	public boolean onTouch(View pV, MotionEvent pEvent) {
		// Action 1 is ACTION_UP, so each finished touch on an image page advances once and the
		// event is consumed.
		if (pEvent.getAction() == 1) {
			this.applyHomeIndicator(23);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View pV) {
		this.applyHomeIndicator(23);
	}

	@Override
	public boolean onLongClick(View pV) {
		// Long clicks are consumed and do nothing else.
		return true;
	}

	@SuppressLint({"SetJavaScriptEnabled"})
	static WebView buildWebView(Context pContext, String pS) {
		WebView webView = new WebView(pContext);
		// 130 is FOCUS_DOWN; TouchFocusListener requests focus again on touch.
		webView.requestFocus(130);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setOnTouchListener(new TouchFocusListener());
		webView.setBackgroundColor(0);
		try {
			// setLayerType is found by reflection and called with type 1, a software layer; any
			// failure is ignored and the view is still returned.
			WebView.class.getMethod("setLayerType", new Class[]{Integer.TYPE, Paint.class}).invoke(webView, new Object[]{Integer.valueOf(1), null});
		} catch (Exception e) {
			;
		}

		webView.getSettings().setJavaScriptEnabled(true);
		// The configured TICKET_TIME_SERVER_HOST serves as base URL, so relative references in the
		// page resolve against it.
		webView.loadDataWithBaseURL(MainConfig.getInstance2().getStringOrNull("TICKET_TIME_SERVER_HOST"), pS, "text/html", "UTF-8", (String)null);
		return webView;
	}

	static WebView buildTextView(Context pContext, String pTitle, String[] pLines, int pColor) {
		WebView webView = new WebView(pContext);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setBackgroundColor(0);
		try {
			WebView.class.getMethod("setLayerType", new Class[]{Integer.TYPE, Paint.class}).invoke(webView, new Object[]{Integer.valueOf(1), null});
		} catch (Exception e) {
			;
		}

		// Font size is the haf_t4 dimension turned back into density-independent pixels, e.g. 24
		// px at density 1.5 gives 16px; the text colour comes from pColor.
		String html = "<html><head><title>" + pTitle + "</title><style type=\"text/css\">" + "html * {" + "font-size:" + pContext.getResources().getDimension(R.dimen.haf_t4) / pContext.getResources().getDisplayMetrics().density + "px;" + "color:" + TextUtils2.toHexColor(pColor) + ";" + "}" + "body {" + "margin:2px;" + "}" + "p{" + "margin-bottom:2px;" + "margin-top:0px;" + "}" + "</style></head>" + "<body>";
		// Each line becomes its own paragraph; one line gives the same markup the loop would
		// produce.
		if (pLines.length == 1) {
			html = html + "<p>" + pLines[0] + "</p>";
		} else if (pLines != null) {
			for (int index = 0; index < pLines.length; ++index) {
				html = html + "<p>" + pLines[index] + "</p>";
			}
		}

		html = html + "</body></html>";
		webView.setWebViewClient(new TicketWebViewClient(pContext, pContext));
		webView.loadDataWithBaseURL((String)null, html, "text/html", "UTF-8", (String)null);
		return webView;
	}
}
