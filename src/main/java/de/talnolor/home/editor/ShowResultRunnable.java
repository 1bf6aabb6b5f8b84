/*
 * Switches the nearby-departures views between the result state and the message state on the main
 * thread, posted by showMessage. The loading view is hidden in both cases. A result shows the list
 * and hides the empty layout and error text; a failure does the reverse and puts the message into
 * the error text. Each view is null-checked because its lookup in onCreateView may find nothing.
 */
package de.talnolor.home.editor;

import android.view.View;

class ShowResultRunnable implements Runnable
{
    final NearbyDeparturesFragment fragment;
    final boolean hasResult;
    final String message;

    ShowResultRunnable(NearbyDeparturesFragment fragment, boolean hasResult, String message)
    {
        this.fragment = fragment;
        this.hasResult = hasResult;
        this.message = message;
    }

    @Override
    public void run()
    {
        if (fragment.loadingView != null)
        {
            fragment.loadingView.setVisibility(View.GONE);
        }

        if (hasResult)
        {
            if (fragment.noListLayout != null)
            {
                fragment.noListLayout.setVisibility(View.GONE);
            }
            if (fragment.errorText != null)
            {
                fragment.errorText.setVisibility(View.GONE);
            }
            if (fragment.productList != null)
            {
                fragment.productList.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (fragment.noListLayout != null)
            {
                fragment.noListLayout.setVisibility(View.VISIBLE);
            }
            if (fragment.errorText != null)
            {
                fragment.errorText.setVisibility(View.VISIBLE);
                // Text is set only on failure. On success the old text stays in the hidden view,
                // so the empty string from ApplyFilterRunnable is never shown.
                fragment.errorText.setText(message);
            }
            if (fragment.productList != null)
            {
                fragment.productList.setVisibility(View.GONE);
            }
        }
    }
}
