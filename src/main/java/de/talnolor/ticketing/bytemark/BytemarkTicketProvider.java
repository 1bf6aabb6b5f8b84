/*
 * Ticket provider that needs no Activity at construction and does its work in execute. Given the
 * calling Activity, it sets RESULT_OK with a "serviceLevel" extra naming a screen and then
 * finishes that Activity, which delivers the result to the Activity that started it for a result.
 * handleResult and reset do nothing, and validate and needsConfirmation return false.
 */
package de.talnolor.ticketing.bytemark;

import android.app.Activity;
import android.content.Intent;

import de.talnolor.ticketing.TicketProvider;
import de.talnolor.ticketing.TicketSystemType;

public class BytemarkTicketProvider extends TicketProvider {

    public BytemarkTicketProvider() {
        super(null);
    }

    @Override
    public TicketSystemType getSystem() {
        return TicketSystemType.BYTEMARK;
    }

    @Override
    public void execute(Object... options) {
        if (options != null && options[0] instanceof Activity) {
            Activity parent = (Activity) options[0];
            // This default screen is used when there is no String second option; a second option
            // that is not a String is ignored. A first option that is not an Activity makes
            // execute do nothing.
            String screen = "buyPass";
            if (options.length >= 2) {
                if (options[1] instanceof String) {
                    screen = options[1].toString();
                }
            }

            Intent i = new Intent();
            i.putExtra("serviceLevel", screen);
            parent.setResult(Activity.RESULT_OK, i);
            parent.finish();
        }
    }

    @Override
    public void handleResult(int resultCode) {
        //nothing to do
    }

    @Override
    public boolean validate(String startName, String destName) {
        return false; // always false
    }

    @Override
    public boolean needsConfirmation() {
        return false;
    }

    @Override
    public void reset() {
        //No variables to reset.
    }
}
