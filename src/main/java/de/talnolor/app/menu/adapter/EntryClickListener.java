/*
 * Forwards a row click for one clickable entry to the adapter's OnEntryClickListener with the
 * view's context. With the adapter collected, a click does nothing.
 */
package de.talnolor.app.menu.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.menu.entries.ClickableMenuEntry;

import java.lang.ref.WeakReference;

class EntryClickListener implements View.OnClickListener {

	private final WeakReference<TalnolorDrawerAdapter> adapterRef;
	private final ClickableMenuEntry entry;

	EntryClickListener(@NonNull WeakReference<TalnolorDrawerAdapter> adapterRef, @NonNull ClickableMenuEntry entry) {
		this.adapterRef = adapterRef;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		TalnolorDrawerAdapter adapter = adapterRef.get();
		if (adapter != null) {
			adapter.getClickListener().onEntryClicked(v.getContext(), entry);
		}
	}

}
