/*
 * JavaScript bridge exposed to the shop page. Scripts can read and write key-value data in
 * WebsiteDataStore, read the fragment's shop context and reconstruction key, show a native dialog,
 * jump to the ticket list and register a bought ticket. fetchTicket builds a LOADING Ticket, adds
 * it to TicketStore and starts a TicketFetchThread, which downloads the content and broadcasts the
 * result.
 */
package de.talnolor.ticketing.web;

import android.support.v7.app.AlertDialog;
import android.webkit.JavascriptInterface;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.proguard.Keep;
import de.talnolor.ticketing.TicketProvider;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.utils.ContextUtils;

class WebTicketingBridge
{
    final WebShopFragment fragment;

    WebTicketingBridge(WebShopFragment fragment)
    {
        this.fragment = fragment;
    }

    @JavascriptInterface
    @Keep
    public void putValue(String key, String value)
    {
        // Writes through the fragment's shared WebsiteDataStore, so getValue sees values from any
        // earlier putValue on that storage.
        this.fragment.valueStore.putValue(key, value);
    }

    @JavascriptInterface
    @Keep
    public String getValue(String key)
    {
        return this.fragment.valueStore.getValue(key);
    }

    @JavascriptInterface
    @Keep
    public String getReconstructionKey()
    {
        return this.fragment.reconstructionKey;
    }

    @JavascriptInterface
    @Keep
    public String getShopContext()
    {
        return this.fragment.shopContext;
    }

    @JavascriptInterface
    @Keep
    public void showDialog(final String title, final String message, final String buttonTitle)
    {
        // Bridge calls come on the web view's own thread; the dialog is shown on the main thread.
        ContextUtils.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                new AlertDialog.Builder(fragment.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(buttonTitle, null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    @JavascriptInterface
    @Keep
    public void showTicketList()
    {
        // Acts only when a TicketProvider can be created. The parent fragment is pushed first,
        // then result code 1 asks the provider for the ticket list; WebTicketingProvider turns
        // that code into the ticket overview.
        TicketProvider ticketProvider = TicketingManager.create(TicketProvider.class, this.fragment.talnolorContext.getFragmentStackManager());

        if (ticketProvider != null)
        {
            // Navigate to the parent fragment
            this.fragment.talnolorContext.getFragmentStackManager().pushFragmentAt(
                    this.fragment.parentFragment,
                    this.fragment.parentFragment,
                    9
            );

            // Show ticket list
            ticketProvider.handleResult(1);
        }
    }

    @JavascriptInterface
    @Keep
    public void fetchTicket(
            String ticketName, String ticketDescription,
            String id, String reference,
            String ticketCategory, String ticketUrl,
            String expirationDate, String validFromDate,
            String invalidateDate
    ) {
        // Each time falls back to 0 when its string is null or unparsable, since replace or
        // parseIso throws and the catch is empty. A trailing Z is stripped before parsing.
        long from = 0;
        long until = 0;
        long exp = 0;
        try
        {
            from = TalnolorDateTime.parseIso(validFromDate.replace("Z", "")).getMillis();
        } catch (Exception ignored) {}
        try
        {
            until = TalnolorDateTime.parseIso(invalidateDate.replace("Z", "")).getMillis();
        } catch (Exception ignored) {}
        try
        {
            exp = TalnolorDateTime.parseIso(expirationDate.replace("Z", "")).getMillis();
        } catch (Exception ignored) {}

        Ticket t = new Ticket();
        t.setId(id);
        t.setReference(reference);
        t.setName(ticketName);
        t.setDescription(ticketDescription);
        t.setCategory(ticketCategory);
        t.setUrl(ticketUrl);
        t.setExpirationTime(exp);
        // LOADING marks a ticket as saved but not yet downloaded; TicketFetchThread later sets
        // LOADED or FAILED.
        t.setState(Ticket.State.LOADING);

        t.setValidFrom(from);
        t.setValidUntil(until);

        try {
            // addTicket throws IllegalArgumentException for an id already stored.
            TicketStore.getInstance().addTicket(t);
        } catch (IllegalArgumentException repeated) {
            // A ticket id that the store holds already is refused whole: the stored ticket stays.
            return;
        }

        // Load the ticket in the background
        new TicketFetchThread(t, fragment.getContext()).start();
    }
}
