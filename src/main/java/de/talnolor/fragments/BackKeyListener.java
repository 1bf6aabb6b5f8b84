/*
 * Forwards the back key from a fragment's dialog to TalnolorFragment.dispatchBack, whose result
 * decides whether the dialog consumes the key.
 */
package de.talnolor.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
	final TalnolorFragment fragment;

	BackKeyListener(TalnolorFragment talnolorFragment)
	{
		fragment = talnolorFragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// Only the key release is handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			return fragment.dispatchBack();
		}
		return false;
	}
}
