/*
 * Ticket provider for the web shop system. execute opens the shop with a shop context and a
 * reconstruction key, and openTicket shows one stored ticket. reset opens the settings page
 * without leave confirmation. Result code 1 replaces the screen with the ticket overview. Both
 * page URLs are read from AppConfig2 keys.
 */
package de.talnolor.ticketing.web;

import de.talnolor.app.AppConfig2;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ticketing.TicketProvider;
import de.talnolor.ticketing.TicketSystemType;
import de.talnolor.ticketing.web.ui.TicketWebOverviewFragment;

public class WebTicketingProvider extends TicketProvider
{
    private TalnolorApp app;

    public WebTicketingProvider(TalnolorApp app)
    {
        super(app);
        this.app = app;
    }

    @Override
    public TicketSystemType getSystem()
    {
        return TicketSystemType.WEB;
    }

    @Override
    public void execute(Object... params)
    {
        // Needs at least two String parameters, shop context first and reconstruction key second;
        // otherwise nothing happens.
        if (params != null && params.length >= 2 && params[0] instanceof String && params[1] instanceof String)
        {
            String shopContext = params[0].toString();
            String reconstructionKey = params[1].toString();

            // Opened with leaveConfirm true, so leaving the shop asks first.
            WebShopFragment fragment = new WebShopFragment(
                    app,
                    AppConfig2.getInstance2().getStringOrNull("TICKETING_WEB_SHOP_URL"),
                    shopContext,
                    reconstructionKey,
                    this.app.getCurrentFragment(),
                    true
            );
            this.app.pushFragmentAt(fragment, null, 7);
        }
    }

    public void openTicket(Object... params)
    {
        if (params != null && params.length >= 1 && params[0] instanceof String)
        {
            String ticketId = params[0].toString();
            Ticket t = TicketStore.getInstance().findTicket(ticketId);

            // An id the store doesn't know opens nothing and gives no feedback.
            if (t != null)
            {
                TicketFragment fragment = new TicketFragment(this.app, this.app.getCurrentFragment(), t);
                this.app.pushFragmentAt(fragment, null, 7);
            }
        }
    }

    @Override
    public boolean needsConfirmation()
    {
        String settingUrl = AppConfig2.getInstance2().getStringOrNull("TICKETING_WEB_SETTING_URL");
        // Confirmation is needed exactly when a non-empty settings URL is configured.
        return settingUrl.length() > 0;
    }

    @Override
    public boolean validate(String prevRequest, String prevResponse)
    {
        // No previous request and response are ever accepted as valid by this provider.
        return false;
    }

    @Override
    public void reset()
    {
        WebShopFragment fragment = new WebShopFragment(
                this.app,
                AppConfig2.getInstance2().getStringOrNull("TICKETING_WEB_SETTING_URL"),
                "",
                "",
                this.app.getCurrentFragment(),
                false
        );
        // Unlike execute, this passes the current fragment as the second argument and turns leave
        // confirmation off.
        this.app.pushFragmentAt(fragment, this.app.getCurrentFragment(), 7);
    }

    @Override
    public void handleResult(int resultCode)
    {
        // Any code other than 1 is ignored.
        if (resultCode == 1)
        {
            this.app.replaceFragment(new TicketWebOverviewFragment(this.app, null), null, "ticket_shop", 12);
        }
    }
}
