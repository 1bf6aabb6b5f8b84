package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;

import de.talnolor.app.AppConfig2;
import de.talnolor.home.pager.HomeModuleAdapter;
import de.talnolor.ui.TabEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * View for a HomeModule in which the user can switch between RSS feeds.
 */
public class HomeModuleRssTabsView extends HomeModuleTabsView implements DataChangeListener {

	public HomeModuleRssTabsView(Context context) {
		super(context);
	}

	public HomeModuleRssTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeModuleRssTabsView(Context context, AttributeSet attrs,
								 int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Reads out the configuration for this view and creates the
	 * corresponding TabEntry elements.
	 */
	@Override
	protected List<TabEntry> init() {
		// Initial capacity matches the number of Tab values. Entries are added in the order the
		// feeds are configured.
		ArrayList<TabEntry> tabDefinitions = new ArrayList<>(Tab.values().length);
		String[] feeds = AppConfig2.getInstance3().getStringArray("HOME_MODULE_RSS_TABS", "");

		// Unknown feed names fall through the switch and are skipped. A name listed twice adds two
		// tabs.
		for (String feed : feeds) {
			switch (feed) {
				case "RSS_0":
					addRssTab(tabDefinitions, Tab.TAB_0.name(), 0);
					break;
				case "RSS_1":
					addRssTab(tabDefinitions, Tab.TAB_1.name(), 1);
					break;
				case "RSS_2":
					addRssTab(tabDefinitions, Tab.TAB_2.name(), 2);
					break;
				case "RSS_3":
					addRssTab(tabDefinitions, Tab.TAB_3.name(), 3);
					break;
			}
		}

		return tabDefinitions;
	}

	/**
	 * Creates a TabEntry for an RSS feed and adds it to a destination list
	 * of TabEntry objects.
	 */
	private void addRssTab(ArrayList<TabEntry> destination, String tag, int rssId) {
		HomeModuleRssView moduleView = HomeModuleAdapter.createRssModule(application, rssId, false);
		RssModuleScreen screen = new RssModuleScreen(application, moduleView);
		int captionResId = moduleView.getCaptionResId();
		// A tab needs a caption, so a module without a caption resource (id 0 or lower) gets no
		// tab, and its screen is discarded.
		if (captionResId > 0) {
			destination.add(new TabEntry(tag, captionResId, screen));
		}

	}

	/**
	 * Tells all RSS feed tabs that the data has changed.
	 */
	@Override
	public void onDataChanged() {
		// Only RssModuleScreen tabs are notified. Other tab types are ignored.
		for (TabEntry entry : getTabDefinitions()) {
			if (entry.getScreen() instanceof RssModuleScreen) {
				((RssModuleScreen) entry.getScreen()).getRssView().onDataChanged();
			}
		}
	}
}
