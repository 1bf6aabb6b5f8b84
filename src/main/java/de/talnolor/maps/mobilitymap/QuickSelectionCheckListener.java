/*
 * Writes a checkbox toggle back to the adapter's QuickSelectionManager, using the
 * QuickSelectionItem stored under the settings-data tag. Toggles from views without such a tag
 * change nothing.
 */
package de.talnolor.maps.mobilitymap;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.ui.view.ProductCheckListener;

class QuickSelectionCheckListener implements ProductCheckListener
{

	final QuickSelectionAdapter adapter;

	QuickSelectionCheckListener(QuickSelectionAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onToggle(View button, boolean enabled)
	{
		Object tag = button.getTag(R.id.tag_mobilitymap_settings_data);
		if (tag != null && tag instanceof QuickSelectionItem)
		{
			adapter.settings.setItemEnabled((QuickSelectionItem) tag, enabled);
		}
	}
}
