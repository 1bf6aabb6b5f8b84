/*
 * Receives connection request events for a connection page and turns them into page updates.
 * Errors and cancellation become error messages, finished actions stop the refresh indicator, and
 * loaded scroll actions and loaded connections are handed to runnables that are posted to the main
 * thread.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.NoOpConnectionListener;
import de.talnolor.utils.ErrorMessages;

class ConnectionRequestCallback extends NoOpConnectionListener
{
    final ConnectionPage owner;

    ConnectionRequestCallback(ConnectionPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void onConnectionError(TalnolorNetworkException exception)
    {
        owner.showError(ErrorMessages.getErrorMessage(owner.getContext(), exception));
    }

    @Override
    public void onRequestError(RequestErrorInfo info)
    {
        owner.showError(ErrorMessages.getErrorMessage(owner.getContext(), info));
    }

    @Override
    public void onFinish()
    {
        // A finish reported here is shown to the user as a cancelled search.
        owner.showError(owner.getContext().getString(R.string.haf_search_cancelled));
    }

    @Override
    public void onActionDone(ConnectionAction action)
    {
        // The refresh indicator is cleared for every finished action, whatever its type.
        owner.setRefreshing(false);
    }

    @Override
    public void onActionLoaded(ConnectionAction action, ConnectionSet2 result)
    {
        // Only SCROLL_UP and SCROLL_DOWN move the page to a neighbouring connection, and every
        // other action leaves it unchanged; the result argument is not used, because the runnables
        // read owner.connections.
        switch (action)
        {
            case SCROLL_UP:
                loadPreviousConnection();
                break;
            case SCROLL_DOWN:
                loadNextConnection();
                break;
            default:
                break;
        }
    }

    private void loadPreviousConnection()
    {
        owner.postOnMainThread(new ScrollPreviousRunnable(this));
    }

    private void loadNextConnection()
    {
        owner.postOnMainThread(new ScrollNextRunnable(this));
    }


    @Override
    public void onConnectionLoaded(final Connection2 conn, final ConnectionSet2 result)
    {
        // The new set is applied later on the main thread. The pendingJourney lookup below runs at
        // once on the calling thread, possibly before that post has run.
        owner.postOnMainThread(new ConnectionLoadedRunnable(this, result, conn));
        // When a journey was requested earlier, its match in the page's data is looked up and
        // shown right away.
        if (owner.pendingJourney != null)
        {
            ConnectionSet set = owner.findMatchingJourney(owner.pendingJourney);
            owner.showJourneyDetails(set);
        }
    }
}
