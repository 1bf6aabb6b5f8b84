package de.talnolor.notification.push2;

import de.talnolor.app.AppHost;
import de.talnolor.app.CodedException;
import de.talnolor.data.TextLookup;
import de.talnolor.main.PushSubscriptionScreen;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

import java.util.Vector;

/**
 * Fetches this device's subscription list from the server on a separate thread, then adds, removes
 * or checks a channel depending on mode, and finally shows the listener screen.
 */
public class PushRegistrationTask implements Runnable {

	private HttpClient requestSession = null;
	
	AppHost app;
	PushSubscriptionScreen listener;
	
	private String channelId;
	private String channelFilter = null;
	private String resolvedChannelId = null;
	private String channelName = null;
	private int mode;
	
	
	/**
	 * Provides a task, the work is done in the run() method.
	 * @param app The current app host
	 * @param channelId The channel ID
	 * @param channelName The channel Name
	 * @param listener The screen that is updated with the result
	 * @param mode 0 = Add Subscription; 1 = Remove Subscription ; 2 = Check Subscriptions
	 */
	public PushRegistrationTask(AppHost app, String channelId, String channelName, PushSubscriptionScreen listener, int mode) {
		super();
		this.app = app;
		this.listener = listener;
		this.channelId = channelId;
		this.channelName = channelName;
		this.mode = mode;		
		this.requestSession = HttpClientFactory.create(this.app.getContext());
	}
	
	public static void subscribe(AppHost app, String channelId, String channelName, PushSubscriptionScreen listener) {
		new PushRegistrationTask(app, channelId, channelName, listener, 0).start();
	}
	
	public static void unsubscribe(AppHost app, String channelId, PushSubscriptionScreen listener) {
		new PushRegistrationTask(app, channelId, null, listener, 1).start();
	}
	
	public static void checkChannel(AppHost app, PushSubscriptionScreen listener, String channelFilter) {
		PushRegistrationTask task = new PushRegistrationTask(app, null, null, listener, 2);
		task.setChannelFilter(channelFilter);
		task.start();
	}

	private void setChannelFilter(String channelFilter) {
		this.channelFilter = channelFilter;
	}

	/**
	 * Spawns a new Thread for this task.
	 */
	private void start() {
		// Each call starts a new thread that nothing waits on, so results reach the caller only
		// through the listener screen.
		new Thread(this).start();
	}

	@Override
	public void run() {
		
		TextLookup list = null;
		
		try {
			//Load the current list for this device at the server
			list = PushApi.getLineAboList(app.getContext(), requestSession, PushRegistrationHandler.getInstance().getUserId(app.getContext()), "");
			
			//Get the count of the channels
			Vector<String> keys = list.getKeys();
			int lineAboCount = keys.size();
			// The stored count is taken from the server list before any change. Subscribing or
			// removing then adjusts it by one.
			PushSubscriptions.setLineAboCount(lineAboCount);
			
			//If we have a channelFilter check it
			if(channelFilter != null) {
				//Take only the first channel
				channelFilter = channelFilter.split(",")[0];
			}
			
			//Get the channelId from the filter
			if(keys.contains(channelFilter)) {
				// resolvedChannelId stays null when there is no filter or its first entry is not a
				// key in the list. Check mode passes that null on.
				resolvedChannelId = list.lookupText(channelFilter);
			}
			
			if(mode == 0) {
				//SUBSCRIBE
				String liveId = list.lookupShort(channelId);
				//add the id to the list, add the channelName and liveID
				PushApi.addLineAbo(app.getContext(), requestSession, PushRegistrationHandler.getInstance().getRegistrationId(app.getContext()), channelId, channelName, liveId);
				PushSubscriptions.setLineAboCount(lineAboCount + 1);
				listener.activatePush(channelId);
			}else if(mode == 1) {
				String liveId = list.lookupShort(channelId);
				// The remove request is sent, and the count lowered, only when the server list
				// knows the channel. The listener is deactivated either way.
				if(liveId != null) {
					PushApi.removeLineAbo(app.getContext(), requestSession, PushRegistrationHandler.getInstance().getUserId(app.getContext()), liveId);
					PushSubscriptions.setLineAboCount(lineAboCount - 1);
				}
				listener.deactivatePush(channelId);
			}else{
				listener.subscribeToLines(list, resolvedChannelId);
				
			}
			app.getFragmentStackManager().pushFragmentAt(listener, null, 12);
		} catch (CodedException e1) {
			final String message = e1.getErrorMessage();
			
			// In check mode a failure still shows the screen, with a null list if the fetch itself
			// failed, and reports the error as a toast rather than a dialog.
			if(mode == 2) {
				listener.subscribeToLines(list, resolvedChannelId);
				app.getFragmentStackManager().pushFragmentAt(listener, null, 12);

				ViewUtils.showToast(app.getContext(), message, true);
			}else{
				// run() executes on a worker thread, so the dialog is posted to the main thread.
				ContextUtils.runOnMainThread(new ErrorDialogRunnable(this, message));
			}
		}catch (Exception e2) {
			if(mode == 2) {
				listener.subscribeToLines(list, resolvedChannelId);
				app.getFragmentStackManager().pushFragmentAt(listener, null, 12);

				ViewUtils.showToast(app.getContext(), e2.getMessage(), true);
			}else{
				final String message = e2.toString();
				ContextUtils.runOnMainThread(new ErrorMessageRunnable(this, message));		
				e2.printStackTrace();
			}
		}
		
	}
}
