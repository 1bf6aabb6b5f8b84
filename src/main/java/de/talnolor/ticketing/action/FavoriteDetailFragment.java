package de.talnolor.ticketing.action;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.ExitHandler;
import de.talnolor.main.MenuMarker;
import de.talnolor.utils.TextUtils2;

/**
 * Shows the details of a favorite and lets the user buy it
 */
public final class FavoriteDetailFragment extends TalnolorFragment implements
        ExitHandler
{

    /**
     * The view, buy and delete paths read it without a null check.
     */
    private TicketFavorite favorite = null;

    /**
     * Shown again after this favorite has been deleted.
     */
    TalnolorFragment listPage = null;

    /**
     * Create a detail screen for a favorite by presenting the information in
     * the favorite
     *
     * @param appHost  The app host
     * @param favorite The stored favorite to display
     * @param listPage The page from which we were invoked
     */
    public FavoriteDetailFragment(AppHost appHost, TicketFavorite favorite, TalnolorFragment listPage) {
        super(appHost);
        this.favorite = favorite;
        this.listPage = listPage;
        setTitle(appHost.getContext()
                .getResources().getString(R.string.haf_ticketlang_favlist));
        setActionListener(new TicketOrderMenu(this));
    }// end FavoriteDetailFragment

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root,
                             Bundle savedState) {
        // Create the view and display it
        final View screen = inflater.inflate(
                R.layout.haf_fasttrack_ticket_favorite_view, root, false);

        // Show the favorite's text in the web view
        WebView page = (WebView) screen
                .findViewById(R.id.fasttrack_webview_favorite);
        if (page != null) {
            Resources resources = getContext().getResources();
            // getDimension gives pixels; dividing by density gives a density-independent size for
            // the page's CSS. Example: 25 px at density 1.5 is 16.67, and adding 0.5 before the
            // cast rounds it to 17.
            final float actualFontSize = resources
                    .getDimension(R.dimen.haf_t4)
                    / resources.getDisplayMetrics().density;
            int cssSizeInPixels = (int) (actualFontSize + 0.5F);
            final String cssFontSize = "font-size:" + cssSizeInPixels + "px";
            // Page header setting font size and text color
            String htmlVersion = "<html><head><title></title><style type=\"text/css\">"
                    + "html * {"
                    + cssFontSize
                    + ";color:"
                    + TextUtils2
                    .toHexColor(-16777216)
                    + ";}"
                    + "body {margin:2px;}p{margin-bottom:2px;margin-top:0px;}</style></head><body>";
            // The payload is inserted as HTML
            htmlVersion = htmlVersion + favorite.getPayload1();
            // And of course a closure
            htmlVersion = htmlVersion + "</body></html>";
            // UTF-8 is declared so non-ASCII text in the payload displays correctly.
            page.loadDataWithBaseURL(null, htmlVersion, "text/html", "UTF-8",
                    null);
        }//end if(page != null...

        // The buy button orders the favorite
        View ok = screen.findViewById(R.id.fasttrack_button_buy_favorite);
        // A layout without the buy button simply offers no purchase.
        if (ok != null) {
            ok.setOnClickListener(new BuyFavoriteClickListener(this));
        }// end if(ok != null

        return screen;
    }// end onCreateView

    /**
     * Runs when a dialog that has this page as its handler closes. Only a confirmation with result
     * code 1 deletes; every other outcome shows this page again.
     */
    @Override
    public void handleExit(boolean confirmed, int resultCode)
    // Here if we've just exited a dialog
    {
        // The deletion will actually be carried out if 1 is explicitly returned
        if (confirmed && resultCode == 1) {
            // Deleting before navigating means a failure leaves the user on this page with the
            // error dialog instead of returning to the list.
            try {
                // Delete it first, then return to the list page
                FavoriteStorage.forContext(talnolorContext).removeFavorite(this.favorite.getName());
                talnolorContext.getFragmentStackManager().pushFragmentAt(listPage, null, 9);
            } catch (Exception exc) {
                // Build a simple error message
                AlertDialog.Builder builder = new AlertDialog.Builder(talnolorContext.getContext());
                builder.setMessage(exc.getMessage())
                        .setTitle(
                                getContext().getResources().getString(
                                        R.string.haf_error_caption))
                        .setNegativeButton(R.string.haf_back,
                                new DeleteFavoriteErrorListener(this));
                // Run the dialog
                builder.show();
            }//end catch
        } else {
            // Otherwise show this page again
            talnolorContext.getFragmentStackManager().pushFragmentAt(this,  null, 9);
        }// end else
    }// end handleExit

    /**
     * Orders the favorite
     */
    final void buyFavorite() {
        // Exceptions propagate to BuyFavoriteClickListener, which shows them.
        final TicketVariables newTicketOrder = new TicketVariables(
                talnolorContext, TicketDialogLoader.BUY_FAV_SCREEN);
        // First build the variables to send to the server
        newTicketOrder.setFavCode(this.favorite.getName());
        // An empty payload2 counts as absent: favXml becomes null and no TicketUpdateHandler is
        // created.
        if (this.favorite.getPayload2() != null
                && this.favorite.getPayload2().length() > 0) {
            newTicketOrder.setFavXml(this.favorite.getPayload2());
            // Created only for its constructor's effect; the reference is not kept.
            new TicketUpdateHandler(talnolorContext, newTicketOrder,
                    TextUtils2.encodeUtf8(this.favorite.getPayload2()), false);
        } else {
            newTicketOrder.setFavXml(null);
        }// end else

        // Send the request
        newTicketOrder.createRequest(this).open((MenuMarker) null);
    }// end buyFavorite

}// end FavoriteDetailFragment
