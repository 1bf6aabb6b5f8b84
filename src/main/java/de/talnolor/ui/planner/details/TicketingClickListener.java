/*
 * Opens ticketing for the page's connection. With TICKETING_SYSTEM set to 4 and tariffs loaded,
 * the first Bytemark tariff entry whose provider can be created opens its ticket link, which ends
 * the click. In every other case, including no matching entry or no provider, a TariffFragment for
 * the connection and request is pushed.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.tariff.TariffEntry;
import de.talnolor.tariff.TariffFragment;
import de.talnolor.tariff.TariffGroup;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.data.ContentType;
import de.talnolor.app.AppConfig2;
import de.talnolor.tracking.TrackingManager;

import java.util.Iterator;

/**
 * Opens the Bytemark checkout or the tariff screen for the current connection.
 */
class TicketingClickListener implements View.OnClickListener {

    final ConnectionPage page;
    private String trackingName;

    TicketingClickListener(ConnectionPage page, String trackingName) {
        this.page = page;
        this.trackingName = trackingName;
    }

    @Override
    public void onClick(View view) {
        TrackingManager.trackEvent(trackingName);
        // TICKETING_SYSTEM defaults to 0, so the Bytemark scan runs only when the config sets it
        // to 4.
        if (AppConfig2.getInstance3().getInt("TICKETING_SYSTEM", 0) == 4 && page.tariffResult.getTariffs() != null) {
            // ticketing system 4: check if a Bytemark tariff is present
            Iterator<TariffGroup> it = page.tariffResult.getTariffs().iterator();
            while (it.hasNext()) {
                for (TariffEntry entry : it.next().getEntries()) {
                    if (entry.getType() == ContentType.TARIFF_WITH_BYTEMARK) {
                        // start Bytemark checkout
                        de.talnolor.ticketing.TicketProvider bytemarkShop = TicketingManager.create(de.talnolor.ticketing.TicketProvider.class);
                        // If no provider is created, the scan continues with later entries and may
                        // end at the tariff screen.
                        if (bytemarkShop != null) {
                            bytemarkShop.execute(page.talnolorContext, entry.getTicketLink());
                            return;
                        }
                    }
                }
            }
        }

        TariffFragment tariffFragment = new TariffFragment(page.talnolorContext, page, page.connection, page.connectionRequest);
        page.talnolorContext.getFragmentStackManager().pushFragmentAt(tariffFragment, page, 7);
    }
}
