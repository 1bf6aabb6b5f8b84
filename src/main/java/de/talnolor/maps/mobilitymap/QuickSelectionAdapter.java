/*
 * Builds, once at construction, a fixed list of views for the quick selection panel from
 * QuickSelectionItem entries. Layer items become checkboxes. Settings items with ids TRAFFIC,
 * VIEW_MODE or TIME become a selector button, a checkbox or a time button; other ids, and items
 * with neither reference, add no view. All checkboxes share one QuickSelectionCheckListener that
 * writes toggles to the QuickSelectionManager. getView returns the prebuilt views by index.
 */
package de.talnolor.maps.mobilitymap;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.maps.hint.QuickSelectionManager;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.pojo.SettingsLayer;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.ProductCheckBox;
import de.talnolor.ui.view.ProductCheckListener;
import de.talnolor.utils.PoiIconResolver;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;

import java.util.LinkedList;
import java.util.List;

public class QuickSelectionAdapter extends CustomListAdapter
{

	private List<View> views;
	/**
	 * Set when at least one layer got the " *" marker because its minimum zoom is above the
	 * current zoom level.
	 */
	private boolean zoomRestricted;
	AppHost host;
	QuickSelectionManager settings;

	public QuickSelectionAdapter(AppHost host, List<QuickSelectionItem> items, QuickSelectionManager settings)
	{
		views = new LinkedList<>();
		this.host = host;
		this.settings = settings;
		buildItems(items);
	}

	public boolean isZoomRestricted()
	{
		return zoomRestricted;
	}

	private void buildItems(List<QuickSelectionItem> items)
	{
		ProductCheckListener checkListener = new QuickSelectionCheckListener(this);
		Resources resources = host.getContext().getResources();
		ProductCheckBox checkBox;
		Integer iconId;
		boolean restricted;

		// Reset before the loop so the flag reflects only this item list.
		zoomRestricted = false;

		for (QuickSelectionItem item : items)
		{
			if (item.getLayerRef() != null)
			{
				// layers below their minimum zoom level are marked; levels of 50 and above are not considered
				restricted = item.getLayerRef().getMinZoomlevel() != null &&
					item.getLayerRef().getMinZoomlevel() > settings.getZoomLevel() && item.getLayerRef().getMinZoomlevel() < 50;
				// Example at current zoom 10: min zoom 12 is restricted, min 8 is not, and min 60
				// never is.
				if (restricted)
				{
					zoomRestricted = true;
				}
				checkBox = new ProductCheckBox(host.getContext());
				// A name key that resolves to no string leaves the checkbox without text.
				int stringKeyRes = resources.getIdentifier(item.getLayerRef().getNameKey(), "string", host.getContext().getApplicationInfo().packageName);
				if (stringKeyRes != 0)
				{
					checkBox.setText(resources.getString(stringKeyRes) + (restricted ? " *" : ""));
				}

				iconId = 0;
				if (item.getLayerRef().getIconKey() != null)
				{
					iconId = host.getContext().getResources().getIdentifier(item.getLayerRef().getIconKey(), "drawable", host.getContext().getPackageName());
				}

				// Icon order: explicit icon key, then product mask, then first POI category. The
				// POI category is tried only when the layer has no product mask, even if the mask
				// yields no icon.
				if (iconId == 0 && item.getLayerRef().getProductMask() != null)
				{
					iconId = ProductIconHelper.fromGroupBits(host.getContext(), item.getLayerRef().getProductMask()).getIconRes();
				}
				else if (iconId == 0 && item.getLayerRef().getPoiCategory() != null && !item.getLayerRef().getPoiCategory().isEmpty())
				{
					PoiIconResolver resolver = new PoiIconResolver(host.getContext(), item.getLayerRef().getPoiCategory().get(0));
					iconId = resolver.getIconResource();
				}

				if (iconId != 0)
				{
					checkBox.setProductIcon(iconId);
				}
				// Stored as a tag so the shared listener can find which item was toggled.
				checkBox.setTag(R.id.tag_mobilitymap_settings_data, item);
				checkBox.setChecked(settings.isItemEnabled(item));
				checkBox.setOnCheckedChangeListener(checkListener);
				views.add(checkBox);
			}
			else if (item.getSettingsRef() != null)
			{
				addSettingsItem(item, checkListener, settings);
			}
		}
	}

	private void addSettingsItem(QuickSelectionItem item, ProductCheckListener checkListener, QuickSelectionManager settings)
	{
		SettingsLayer settingsLayer = item.getSettingsRef();
		if ("TRAFFIC".equals(settingsLayer.getId()))
		{
			ComplexButton button = (ComplexButton) View.inflate(host.getContext(), R.layout.haf_view_mobilitymap_settings_button, null);
			button.setTitleText(R.string.haf_mobilitymap_traffic_situation);
			button.setLeftImage(R.drawable.haf_ic_traffic);
			// The selector sets the button summary from the current traffic mode while being
			// built; the adapter keeps no reference to it.
			TrafficSituationSelector selector = new TrafficSituationSelector(this, host.getContext(), button);
			views.add(button);
		}
		else if ("VIEW_MODE".equals(settingsLayer.getId()))
		{
			ProductCheckBox checkBox = new ProductCheckBox(host.getContext());
			checkBox.setTag(R.id.tag_mobilitymap_settings_data, item);
			checkBox.setChecked(settings.isItemEnabled(item));
			checkBox.setText(R.string.haf_mobilitymap_view_mode);
			checkBox.setProductIcon(R.drawable.haf_ic_plus);
			checkBox.setOnCheckedChangeListener(checkListener);
			views.add(checkBox);
		}
		else if ("TIME".equals(settingsLayer.getId()))
		{
			ComplexButton button = (ComplexButton) View.inflate(host.getContext(), R.layout.haf_view_mobilitymap_settings_button, null);
			button.setLeftImage(R.drawable.haf_ic_dialog_time);
			button.setTitleText(R.string.haf_mobilitymap_time);
			// Summary shows the stored time, or the deactivated text when no date is set;
			// TimeSummaryUpdater repeats this after a change.
			if (settings.getDate() != null)
			{
				button.setSummaryText(TextFormatter.formatTimeOrPlaceholder(host.getContext(), settings.getDate().getHourMinute(), false));
			}
			else
			{
				button.setSummaryText(R.string.haf_mobilitymap_time_deactivated);
			}
			// The item registers itself as the button's click listener, which keeps it reachable.
			TimeSettingsItem timeItem = new TimeSettingsItem(this, button);
			views.add(button);
		}
	}

	@Override
	@Nullable
	public View getFooterView(ViewGroup parent)
	{
		return null;
	}

	@Override
	public int getCount()
	{
		return views.size();
	}

	@Override
	public View getView(int index, ViewGroup parent)
	{
		// Indexes outside 0 to getCount()-1 give null instead of throwing.
		if (index > -1 && index < getCount())
		{
			return views.get(index);
		}

		return null;
	}
}
