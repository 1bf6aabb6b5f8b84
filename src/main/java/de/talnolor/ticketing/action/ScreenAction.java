/*
 * Performs one of several screen navigation steps, chosen by an integer action type fixed at
 * construction. Types 3, 4 and 8 carry a string argument and every other type must not; the two
 * constructors enforce this pairing. Each case builds or rearranges fragments through the app's
 * fragment stack manager. It returns -1 only when it opens a subscreen, -2 for the other handled
 * cases, and throws for an unknown type.
 */
package de.talnolor.ticketing.action;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ticketing.action.dialog.DialogScreen;
import de.talnolor.ticketing.action.dialog.TicketListScreen;

public final class ScreenAction implements TicketRequest {

    int actionType = 0;
    String argument = null;

    /**
     * A type accepted here, such as 2, is not checked against the switch below, so it only fails
     * with "unknown action" when execute runs.
     */
    ScreenAction(final int action)
    {
        if ((action == 4)||(action == 3)||(action == 8))
        {
            throw new IllegalArgumentException("action lacks argument");
        }
        actionType = action;
    }

    ScreenAction(final int action, String argument)
    {
        if ((action != 4)&&(action != 3)&&(action != 8))
        {
            throw new IllegalArgumentException("action with needless argument");
        }
        actionType = action;
        this.argument = argument;
    }
    @Override
    public int execute(ActionChain state) {

        switch (actionType) {
            case 1: {
                final TalnolorFragment pre = state.getRequestData();
                // A DialogScreen is unwrapped to its base screen through getBaseScreen, so the
                // screen pushed is the one beneath the whole dialog chain.
                TalnolorFragment mainScreen = pre instanceof DialogScreen ? ((DialogScreen) pre).getBaseScreen() : pre;

                ObjectStore.clearCache();

                AppHost app = state.getApp();
                app.getFragmentStackManager().pushFragmentAt(mainScreen, null, 9);
            }
            return -2;

            case 7: {
                if (state.getParent() != null) {
                    // Returning from a subscreen re-initialises the parent chain with this chain's
                    // variable sink, so values set in the subscreen carry back. The parent keeps
                    // its own request data and parent.
                    ActionChain parent = state.getParent();

                    parent.init(state.getSink(), parent.getRequestData(), parent.getParent(), state.getNavigation());
                    parent.runNext();

                    return -2;
                } else {
                    state.showError("DialogError - already on top. Return-Screen not available.");
                }

            }
            return -2;

            case 8: {
                DialogScreen subScreen;
                {
                    String logMessage = "Entering subscreen " + argument;
                    // Passing this chain as the subscreen's state is what lets a later type 7 step
                    // inside it find a parent to return to.
                    subScreen = new DialogScreen(state.getApp(), state.getRequestData(), argument, state.getSink(), state);
                    subScreen.open(state.getNavigation());
                }
            }
            return -1;

            case 3: {

                DialogScreen subScreen;
                {
                    String logMessage = "Entering next screen " + argument;
                    // Unlike type 8, the next screen gets this chain's parent, so it sits at the
                    // same nesting level instead of one deeper.
                    subScreen = new DialogScreen(state.getApp(), state.getRequestData(), argument, state.getSink(), state.getParent());
                    subScreen.open(state.getNavigation());
                }
            }
            return -2;

            case 4: {

                TalnolorFragment pre = state.getRequestData();
                TalnolorFragment mainScreen = pre instanceof DialogScreen ? ((DialogScreen) pre).getBaseScreen() : pre;

                AppHost app = state.getApp();

                // If there is a base screen, it is put back first. Then a fresh ticket_dlg root is
                // created and the ticket named by the resolved argument is shown through a new
                // TicketListScreen.
                if (mainScreen != null) {
                    app.getFragmentStackManager().replaceFragment(mainScreen, mainScreen, null, 9);
                }

                DialogScreen ticketScreen = TicketStackFactory.create(app, null, "ticket_dlg");

                app.getFragmentStackManager().replaceFragment(ticketScreen, null, "ticket_dlg", 12);

                new TicketListScreen(app, ticketScreen).showTicket(state.getSink().resolveOrKeep(this.argument));

            }
            return -2;

            case 5: {
                TalnolorFragment pre = state.getRequestData();

                TalnolorFragment mainScreen = pre instanceof DialogScreen ? ((DialogScreen) pre).getBaseScreen() : pre;

                AppHost app = state.getApp();

                // Same reset as type 4, but the ticket list itself is placed above the new
                // ticket_dlg root instead of a single ticket.
                if (mainScreen != null) {
                    app.getFragmentStackManager().replaceFragment(mainScreen, mainScreen, null, 9);
                }

                DialogScreen ticketScreen = TicketStackFactory.create(app, null, "ticket_dlg");

                app.getFragmentStackManager().replaceFragment(ticketScreen, null, "ticket_dlg", 12);
                app.getFragmentStackManager().replaceFragment(new TicketListScreen(app, ticketScreen), ticketScreen, "ticket_dlg", 7);
            }
            return -2;

            case 6: {
                // Unlike types 4 and 5, the base screen is left as it is. Only the ticket_dlg root
                // and the favourite list are placed.
                DialogScreen ticketScreen = TicketStackFactory.create(state.getApp(), null, "ticket_dlg");

                state.getApp().getFragmentStackManager()
                        .replaceFragment(ticketScreen, null, "ticket_dlg", 12);
                state.getApp().getFragmentStackManager()
                        .replaceFragment(new FavoriteListFragment(state.getApp(), ticketScreen), ticketScreen, "ticket_dlg", 7);
            }

            return -2;
            default:
                throw new IllegalArgumentException("unknown action");
        }
    }
}
