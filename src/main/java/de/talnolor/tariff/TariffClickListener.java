/*
 * Handles taps on tariff entry views, from either a plain click or a list item callback; both go
 * to one handler. The handler reads the TariffEntry stored in the view's tag and dispatches on its
 * content type to a ticketing path. Any other type goes to the generic tariff link resolver.
 */
package de.talnolor.tariff;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Flag;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketProvider;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.ticketing.TicketingMode;
import de.talnolor.ui.view.ItemClickCallback;

public class TariffClickListener implements View.OnClickListener, ItemClickCallback
{
	private final TalnolorApp app;

	public TariffClickListener(@NonNull TalnolorApp app)
	{
		this.app = app;
	}

	@Override
	public void onItemClick(ViewGroup container, View view, int position)
	{
		handleClick(view);
	}

	@Override
	public void onClick(View view)
	{
		handleClick(view);
	}

	private void handleClick(View view)
	{
		// The tag is set by TariffBaseAdapter.createEntryView. A view without it yields null, and
		// the tap is ignored.
		TariffEntry tariff = (TariffEntry) view.getTag(R.id.tag_tariff_definition);
		if (tariff != null)
		{
			// The type is the content type of the entry's ticket link, as set when the entry was
			// built.
			switch (tariff.getType())
			{
				case TARIFF_WITH_EOS_MOBILE_SHOP:
					handleEosTicket(tariff);
					break;

				case TARIFF_WITH_WEB:
					handleLibTicket(tariff);
					break;

				case TARIFF_WITH_BYTEMARK:
					handleBytemarkTicket(tariff);
					break;

				default:
					TariffLinkResolver.openTariffLink(app, tariff.getTicket(), app, app);
					break;
			}
		}
	}

	private void handleEosTicket(@NonNull TariffEntry tariff)
	{
		Flag entry = tariff.getTicketInfo();
		if (TicketingManager.isMode(TicketingMode.EOS) && entry != null)
		{
			// only requests the checker, the result is not used
			TicketingManager.create(TicketChecker.class);
		}
	}

	private void handleLibTicket(@NonNull TariffEntry tariff)
	{
		// Nothing happens unless ticketing runs in LIB mode and a provider can be created.
		if (TicketingManager.isMode(TicketingMode.LIB))
		{
			TicketProvider ticketProvider = TicketingManager.create(TicketProvider.class, app);
			if (ticketProvider != null)
			{
				// Arguments are passed in order: the ticket link target, then the entry's extra
				// link. For web tickets that extra link holds the route text.
				ticketProvider.execute(new Object[]{tariff.getTicketLink(), tariff.getLink()});
			}
		}
	}

	private void handleBytemarkTicket(@NonNull TariffEntry tariff)
	{
		// Unlike the LIB path, this checks no ticketing mode. The provider is created without the
		// app, and the app is passed to execute instead.
		TicketProvider ticketProvider = TicketingManager.create(TicketProvider.class);
		if (ticketProvider != null)
		{
			ticketProvider.execute(app, tariff.getTicketLink());
		}
	}
}
