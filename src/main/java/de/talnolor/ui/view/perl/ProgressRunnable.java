package de.talnolor.ui.view.perl;

/**
 * Redraws the perl view on the main thread after the renderer got its new progress.
 */
class ProgressRunnable implements Runnable {
	final PerlView view;

	ProgressRunnable(PerlView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
