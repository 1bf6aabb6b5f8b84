/*
 * Counts overlapping load requests so that the loading message stays visible until every show has
 * been matched by a hide.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;

/**
 * A {@link MapNotification} that shows, whether the map is loading data in the background.
 *
 */
public class LoadingNotification extends MapNotification {

	private final CharSequence loadingText;
	/**
	 * Shows not yet matched by a hide; for example, two shows followed by one hide leave 1, so the
	 * notification stays up.
	 */
	private int pendingCount = 0;

	public LoadingNotification(@NonNull Context context, @Nullable ViewGroup host) {
		super(context, host);
		loadingText = context.getText(R.string.haf_map_notification_loading_single);
	}

	@Override
	public synchronized void show(CharSequence text) {
		// A count pushed below zero by extra hides is reset first, so the next show starts again
		// from one.
		if (pendingCount < 0) {
			pendingCount = 0;
		}
		pendingCount++;
		// The fixed loading text is shown whatever text the caller passed in.
		super.show(loadingText);
	}

	@Override
	public synchronized void hide() {
		if (--pendingCount <= 0) {
			super.hide();
		}
	}

}
