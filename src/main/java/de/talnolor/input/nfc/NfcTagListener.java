/*
 * Enables NFC foreground dispatch for NDEF tags while started and routes those intents to an
 * intent handler registered with the host. start() registers the handler per action and enables
 * dispatch now if the activity is resumed, otherwise on its next ON_RESUME via a lifecycle
 * observer; stop() removes observer, handlers and dispatch. Construction requires the NFC
 * permission, the NFC_ENABLED flag and an enabled adapter.
 */
package de.talnolor.input.nfc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.app.IntentHandler;
import de.talnolor.input.source.InputSource;
import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.ContextUtils;

@SuppressLint({"MissingPermission"})
@RequiresApi(api = 10)
public class NfcTagListener {
	private AppHost host;
	private ActivityResumeListener activityResumeListener;
	private Context context;
	private NfcAdapter nfcAdapter;
	private IntentHandler intentHandler;
	
	InputSource inputSource;
	
	public NfcTagListener(@NonNull AppHost context, @NonNull InputSource inputSource) {
		// Fails with the unchecked NfcException, so callers should test isNfcEnabled before
		// constructing.
		if (!isNfcEnabled(context.getContext())) {
			throw new NfcException("LocationInputNFC created without enabled NFC-Support!");
		}
		
		if (context.getFragmentStackManager() == null) {
			throw new IllegalArgumentException("TalnolorContext MUST provide TalnolorApp!");
		}
		
		this.host = context;
		this.context = context.getContext();
		this.inputSource = inputSource;
		nfcAdapter = NfcAdapter.getDefaultAdapter(this.context);
		
		// One handler instance serves every action registered in start.
		this.intentHandler = new NfcIntentHandler(this);
	}
	
	@SuppressWarnings("WeakerAccess")
	public static boolean isNfcEnabled(@NonNull Context context) {
		// All three must hold; through short-circuiting, the config and the system service are
		// consulted only once the permission is granted.
		return ContextUtils.hasPermission(context, Manifest.permission.NFC) &&
				AppConfig.getInstance().getBoolean("NFC_ENABLED", false) &&
				isNfcAdapterEnabled(context);
	}
	
	private static boolean isNfcAdapterEnabled(@NonNull Context context) {
		NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
		NfcAdapter adapter = manager.getDefaultAdapter();
		// A device without an NFC adapter gets null here, which counts as disabled.
		return (adapter != null && adapter.isEnabled());
	}
	
	public void start() {
		registerHandlers();
		enableDispatch();
	}
	
	private void registerHandlers() {
		// Registration and unregistration both walk getActions, so they stay paired while that
		// list does not change.
		for (String action : getActions()) {
			host.getTitleHandler().onAction(intentHandler, action);
		}
	}
	
	private String[] getActions() {
		// Handlers, intent filters and unregistration all derive from this array, so a new action
		// added here reaches all three.
		return new String[]{NfcAdapter.ACTION_NDEF_DISCOVERED};
	}

	// foreground dispatch can only be enabled while the activity is resumed
	final void enableDispatch() {
		if (host.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
			nfcAdapter.enableForegroundDispatch(host.getActivity(), createPendingIntent(), createIntentFilters(), getTechLists());
		} else {
			// The observer is not removed once dispatch is enabled, so every later resume before
			// stop enables dispatch again.
			registerResumeListener();
		}
	}
	
	private PendingIntent createPendingIntent() {
		// SINGLE_TOP delivers the tag intent to an existing top TalnolorApp instance instead of
		// launching another.
		Intent intent = new Intent(context, TalnolorApp.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return PendingIntent.getActivity(context, 0, intent, 0);
	}
	
	private IntentFilter[] createIntentFilters() {
		String[] actions = getActions();
		IntentFilter[] filters = new IntentFilter[actions.length];
		
		// One filter per action, each carrying the same data type.
		for (int i = 0; i < actions.length; i++) {
			IntentFilter filter = new IntentFilter(actions[i]);
			
			try {
				filter.addDataType(getMimeType());
			} catch (IntentFilter.MalformedMimeTypeException e) {
				// only gets thrown when MimeType is invalid
				throw new RuntimeException("LocationInputNFC.createIntentFilter failed!", e);
			}
			
			filters[i] = filter;
		}
		
		return filters;
	}
	
	private String getMimeType() {
		return (inputSource.requiresMimeType()) ? inputSource.getMimeType() : "*/*";
	}
	
	private String[][] getTechLists() {
		return new String[][]{
				new String[]{
						NfcA.class.getName(),
						NfcB.class.getName(),
						NfcF.class.getName(),
						NfcV.class.getName()
				}
		};
	}
	
	private void registerResumeListener() {
		// The null check keeps repeated start calls from adding a second observer.
		if (activityResumeListener == null) {
			activityResumeListener = new ActivityResumeListener(this);
			host.getActivity().getLifecycle().addObserver(activityResumeListener);
		}
	}
	
	public void stop() {
		// The observer goes first so no later resume re-enables dispatch after stop.
		unregisterResumeListener();
		unregisterHandlers();
		disableDispatch();
	}
	
	private void unregisterResumeListener() {
		if (activityResumeListener != null) {
			host.getActivity().getLifecycle().removeObserver(activityResumeListener);
		}
		// Cleared so the next start registers a fresh observer.
		activityResumeListener = null;
	}
	
	private void unregisterHandlers() {
		for (String action : getActions()) {
			host.getTitleHandler().onTitleChanged(action);
		}
	}
	
	private void disableDispatch() {
		// Skipped when the activity is not resumed, the same state test that enableDispatch uses.
		if (host.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
			nfcAdapter.disableForegroundDispatch(host.getActivity());
		}
	}

	// Observer whose onResume is invoked through the generated lifecycle adapter and retries
	// enableDispatch on each ON_RESUME while registered.
	static class ActivityResumeListener implements LifecycleObserver {
		final NfcTagListener nfcTagListener;

		ActivityResumeListener(NfcTagListener nfcTagListener) {
			this.nfcTagListener = nfcTagListener;
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
		public void onResume() {
			this.nfcTagListener.enableDispatch();
		}
	}
}
