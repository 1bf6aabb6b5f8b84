/*
 * Maps each scroll-button tap to a call on the connection task. Earlier and later scroll backward
 * and forward; first and last load earlier and later. Each handler hides the scroll buttons first,
 * and onActionDone or showError shows them again.
 */
package de.talnolor.ui.groupplanner;

class ScrollButtonsHandler implements ScrollButtonListener {
    final ConnectionGroupController controller;

    ScrollButtonsHandler(ConnectionGroupController controller) {
        this.controller = controller;
    }

    @Override
    public void onEarlierClicked() {
        this.controller.setScrollButtonsVisible(false);
        controller.connectionRequest.scrollBackward();
    }

    @Override
    public void onLaterClicked() {
        this.controller.setScrollButtonsVisible(false);
        controller.connectionRequest.scrollForward();
    }

    @Override
    public void onFirstClicked() {
        this.controller.setScrollButtonsVisible(false);
        controller.connectionRequest.loadEarlier();
    }

    @Override
    public void onLastClicked() {
        this.controller.setScrollButtonsVisible(false);
        controller.connectionRequest.loadLater();
    }
}
