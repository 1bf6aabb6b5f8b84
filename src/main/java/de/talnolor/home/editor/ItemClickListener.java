/*
 * Treats a tap on any row like a tap on the header. The index and id are ignored, the module
 * callback refreshes when present, and a full departure request starts that records the location
 * in history.
 */
package de.talnolor.home.editor;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener
{
    final NearbyDeparturesFragment fragment;

    ItemClickListener(NearbyDeparturesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> list, View icon, int index, long id)
    {
        if (fragment.moduleCallback != null)
        {
            fragment.moduleCallback.refresh();
        }

        fragment.requestDepartures(true);
    }
}
