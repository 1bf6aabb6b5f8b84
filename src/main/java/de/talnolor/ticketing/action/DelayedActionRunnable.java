package de.talnolor.ticketing.action;

class DelayedActionRunnable implements Runnable {
    final TicketServerRequest owner;

    DelayedActionRunnable(TicketServerRequest owner) {
        this.owner = owner;
    }

    public void run() {
        // Each run only asks the owner's request config to run its next step.
        owner.requestConfig.runNext();
    }
}
