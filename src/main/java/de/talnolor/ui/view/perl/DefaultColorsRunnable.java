package de.talnolor.ui.view.perl;

/**
 * Redraws the perl view on the main thread after the renderer got its new default colours.
 */
class DefaultColorsRunnable implements Runnable {
	final PerlView view;

	DefaultColorsRunnable(PerlView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
