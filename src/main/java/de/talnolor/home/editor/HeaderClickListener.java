/*
 * Click handler for the root view of the nearby-departures page. It refreshes the enclosing module
 * when a callback was given, then starts a full departure request that records the location in
 * history.
 */
package de.talnolor.home.editor;

import android.view.View;

class HeaderClickListener implements View.OnClickListener
{
    final NearbyDeparturesFragment fragment;

    HeaderClickListener(NearbyDeparturesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.moduleCallback != null)
        {
            fragment.moduleCallback.refresh();
        }

        fragment.requestDepartures(true);
    }
}
