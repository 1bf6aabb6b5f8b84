/*
 * Builds start-screen ticket variables, wraps them in a context whose "stack" is the given name,
 * and returns the screen they create.
 */
package de.talnolor.ticketing.action;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ticketing.action.dialog.DialogScreen;

public class TicketStackFactory {
	public static DialogScreen create(AppHost app, TalnolorFragment e,
			String stackName) {
		TicketVariables uv = new TicketVariables(app,
				TicketDialogLoader.START_SCREEN);
		VariableContext bc = new VariableContext(uv);
		bc.set("stack", stackName);
		return uv.createRequest(e, bc);
	}
}
