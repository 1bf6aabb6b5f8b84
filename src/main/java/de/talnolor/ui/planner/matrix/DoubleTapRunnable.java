package de.talnolor.ui.planner.matrix;

/**
 * Scrolls the matrix so that the double-tapped column comes first.
 */
class DoubleTapRunnable implements Runnable {

    final MatrixGestureListener listener;
    final int position;

    DoubleTapRunnable(MatrixGestureListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.view.scrollToColumn(position, MatrixView.SCROLL_DURATION);
    }
}
