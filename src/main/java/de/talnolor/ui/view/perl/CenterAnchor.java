package de.talnolor.ui.view.perl;

import android.support.annotation.Nullable;
import android.view.View;

/**
 * The default implementation for a stop perl. The stop marker is centered in the view.
 * <p>
 * It is also the base class for other anchor implementations.
 * The base class must never throw any exception or location error.
 * If a location cannot be found, the view's center or an other safe place must be returned.
 * <p>
 */
class CenterAnchor extends StopAnchor {

	CenterAnchor(PerlView perlView, @Nullable View anchor) {
		super(perlView, anchor);
	}

	@Override
	protected int calcOffset() {
		PerlView view = getPerlView();
		// Returns 0 before measurement. Subclasses fall back here, so it must not throw or use the
		// anchor view.
		return view.getMeasuredHeight() / 2;
	}
}
