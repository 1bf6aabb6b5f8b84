package de.talnolor.ticketing;

import android.app.Activity;

/**
 * Base class for one ticketing backend. The stored activity may be null, because the Bytemark
 * provider passes none.
 */
public abstract class TicketProvider {

    protected Activity activity;

    public TicketProvider(Activity activity) {
        this.activity = activity;
    }

    /**
     * Get the system of this Provider.
     *
     * @return The corresponding system
     */
    public abstract TicketSystemType getSystem();

    /**
     * Handle the result of the ticket request.
     *
     * @param resultCode the Activity result.
     */
    public abstract void handleResult(int resultCode);

    /**
     * Execute the action of this ticket provider.
     *
     * @param options The calling options
     */
    public abstract void execute(Object... options);


    /**
     * Validate the inputs for this TicketProvider
     *
     * @param startName The departure stop.
     * @param destName  The destination stop.
     */
    public abstract boolean validate(String startName, String destName);

    /**
     * Determine if the Provider needs a user confirmation after a request.
     *
     * @return if true then the UI should display a confirmation form
     */
    public boolean needsConfirmation() {
        // By default no confirmation form is needed. Providers override this when they require
        // one.
        return false;
    }


    /**
     * Resets the ticket data of this provider.
     */
    public void reset() {
    }
}
