/*
 * Runs in the background as an intent service and also acts as an application host outside any
 * activity. Intents are handled one at a time on the IntentService worker thread. The action
 * string picks save or remove, each given the intent's extras; other actions and a null intent are
 * ignored. Of the host accessors, only getContext() returns a value, namely the service itself;
 * the others throw UnsupportedOperationException.
 */
package de.talnolor.external;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.ActionBarCallback;
import de.talnolor.app.ActivityHost;
import de.talnolor.app.AppHost;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.app.NavigationController;
import de.talnolor.app.StateListener;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.cache.StorageManager;
import de.talnolor.main.TalnolorApp;

public class TalnolorReconstructionService extends IntentService implements AppHost {

	public TalnolorReconstructionService() {
		// The name passed to IntentService labels its worker thread.
		super("TalnolorReconstructionService");
	}

	@Override
	public FragmentStackManager getFragmentStackManager() {
		// Delegates to getTalnolorApp(), which always throws, so this always throws too.
		return this.getTalnolorApp();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// IntentService can deliver a null intent when it restarts the service after its process
		// was gone.
		if(intent != null) {
			final String action = intent.getAction();
			if ("de.talnolor.reconstruction.action.save".equals(action)) {
				this.save(intent.getExtras());
			} else if ("de.talnolor.reconstruction.action.remove".equals(action)) {
				this.remove(intent.getExtras());
			}
		}
	}

	private void save(Bundle from) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	private void remove(Bundle from) {
		// Opens the order_saves store and returns at once when it holds nothing.
		if(StorageManager.open("order_saves").isEmpty()) {
			return;
		}
	}

	// AppHost

	@Override
	public AppCompatActivity getActivity() {
		throw new UnsupportedOperationException();
	}

	@Override
	public PermissionRequestHost getPermissionHandler() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Context getContext() {
		// The service is itself a Context, so callers that need only a context can use this host.
		return this;
	}

	@Override
	public ActivityHost getNavigationHandler() {
		throw new UnsupportedOperationException();
	}

	@Override
	public ActionBarCallback getTitleHandler() {
		throw new UnsupportedOperationException();
	}

	@Override
	public NavigationController getMapHandler() {
		throw new UnsupportedOperationException();
	}

	@Override
	public StateListener getDrawerHandler() {
		throw new UnsupportedOperationException();
	}

	public TalnolorApp getTalnolorApp() {
		// getFragmentStackManager() returns this method's result as a FragmentStackManager.
		throw new UnsupportedOperationException();
	}
}
