/*
 * Screen that shows a stored ticket. The constructor titles it from the ticket and attaches an
 * ActionMenu tied to the parent fragment. The view renders the ticket's saved HTML in a
 * JavaScript-enabled web view.
 */
package de.talnolor.ticketing.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

public class TicketFragment extends TalnolorFragment
{
    private Ticket ticket;

    public TicketFragment(@NonNull AppHost appHost, @Nullable TalnolorFragment parentFragment, @NonNull Ticket ticket)
    {
        super(appHost);

        this.ticket = ticket;
        setTitle(ticket.getTitle());
        ActionMenu menu = new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, parentFragment);
        setActionListener(menu);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_screen_ticket, container, false);

        WebView webView = (WebView) view.findViewById(R.id.ticket_web_content);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        // Content is shown only for an HTML ticket that has content. Otherwise, for example before
        // its download has finished, the web view stays blank.
        if (ticket != null && ticket.getType() != null && ticket.getContent() != null && ticket.getType().equals(Ticket.TicketType.HTML))
        {
            // The saved HTML is rendered from memory with no base URL, so the ticket URL is not
            // fetched again here.
            webView.loadDataWithBaseURL(null, ticket.getContent(), "text/html", "utf-8", null);
        }

        return view;
    }
}
