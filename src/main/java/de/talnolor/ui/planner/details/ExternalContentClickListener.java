/*
 * Opens an external tariff content link when its button is tapped, using the context, fragment
 * stack manager and app host of the page behind the parent details runnable. The link is fixed
 * when UpdateDetailsRunnable creates the listener.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.data.ContentLink;
import de.talnolor.tariff.TariffLinkResolver;

class ExternalContentClickListener implements View.OnClickListener
{
    final UpdateDetailsRunnable parent;
    final ContentLink externalContent;

    ExternalContentClickListener(UpdateDetailsRunnable parent, ContentLink externalContent)
    {
        this.parent = parent;
        this.externalContent = externalContent;
    }

    @Override
    public void onClick(View v)
    {
        TariffLinkResolver.openTariffLink(parent.owner.getContext(), externalContent, parent.owner.talnolorContext.getFragmentStackManager(), parent.owner.talnolorContext);
    }
}
