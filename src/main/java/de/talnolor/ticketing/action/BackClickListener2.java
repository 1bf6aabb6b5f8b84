/*
 * Handles the back button of ActionChain's error dialog by replacing the shown fragment with the
 * chain's requestData through the fragment stack manager.
 */
package de.talnolor.ticketing.action;

import android.content.DialogInterface;

class BackClickListener2 implements DialogInterface.OnClickListener {

	final ActionChain owner;
	BackClickListener2(ActionChain owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.app.getFragmentStackManager().replaceFragment(owner.requestData, null, null, 9);
	}

}
