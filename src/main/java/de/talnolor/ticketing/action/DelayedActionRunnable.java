package de.talnolor.ticketing.action;

class DelayedActionRunnable implements Runnable {
    final TicketDialogHost owner;

    DelayedActionRunnable(TicketDialogHost paramTicketDialogHost) {
        owner = paramTicketDialogHost;
    }

    public void run() {
        // Each run only asks the owner's request config to refresh.
        owner.requestConfig.refresh();
    }
}
