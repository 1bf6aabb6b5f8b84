package de.talnolor.wear;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * easy interface to send Requests to a connected android wear
 */
public class WearManager {
	/**
	 * Work held back while isConnected() is false. It is drained in FIFO order by ConnectionHandler (run) or
	 * ConnectionFailureHandler (buildClient).
	 */
	Queue<WearTask> pendingTasks;
	com.google.android.gms.common.api.GoogleApiClient apiClient;
	Context context;

	public WearManager(Context context) {
		this.context = context;
		pendingTasks = new LinkedList<WearTask>();
		buildClient();
	}

	private void buildClient() {
		apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(context)
				.addApi(com.google.android.gms.wearable.Wearable.API)
				.addConnectionCallbacks(new ConnectionHandler(this))
				.addOnConnectionFailedListener(new ConnectionFailureHandler(this))
				.build();
	}

	/**
	 * When isConnected() is false this calls connect() and returns false, so the caller queues its work until a
	 * connection result drains the queue.
	 */
	private boolean ensureConnected() {
		if(!apiClient.isConnected()) {
			apiClient.connect();
			return false;
		}
		return true;
	}

	/**
	 * isConnected() is checked again under the lock because it may have become true since ensureConnected.
	 * In that case the task runs at once.
	 */
	private synchronized void runOrQueue(WearTask task) {
		if(apiClient.isConnected())
			task.run();
		else
			pendingTasks.add(task);
	}

	/**
	 * send a message to the connected watch
	 *
	 * @param message  a WearMessage bundling all MessageAPI relevant information
	 * @param callback optional watcher for resulting actions
	 */
	public void sendMessage(WearMessage message, @Nullable WearResultCallback callback) {
		if(!ensureConnected())
			runOrQueue(new MessageSendTask(this, message, callback));
		else
			com.google.android.gms.wearable.Wearable.MessageApi.sendMessage(apiClient, message.nodeId, message.path, message.payload).setResultCallback(
					new PutDataResultRelay(this, callback));
	}

	public void getDataItem(com.google.android.gms.wearable.PutDataMapRequest dataItem, WearResultCallback callback) {
		if(!ensureConnected())
			runOrQueue(new DataItemSendTask(this, dataItem, callback));
		else
			com.google.android.gms.wearable.Wearable.DataApi.putDataItem(apiClient, dataItem.asPutDataRequest()).setResultCallback(new GetDataItemResultRelay(this, callback));
	}

	public void setSyncEnabled(Uri uri, boolean enabled, WearResultCallback callback) {
		if(!ensureConnected())
			runOrQueue(new UriSendTask(this, uri, enabled, callback));
		else
			com.google.android.gms.wearable.Wearable.DataApi.deleteDataItems(apiClient, uri, enabled ? 1 : 0).setResultCallback(
					new SyncSettingResultRelay(this, callback));
	}

	public void getChannelInputStream(com.google.android.gms.wearable.Channel channel, @NonNull WearResultCallback callback) {
		if(channel == null) {
			callback.onError("channel==null");
			return;
		}
		if(!ensureConnected())
			runOrQueue(new ChannelOpenTask(this, channel, callback));
		else {
			channel.getInputStream(apiClient).setResultCallback(new ChannelInputStreamRelay(this, callback));
		}
	}

	public void getChannelOutputStream(com.google.android.gms.wearable.Channel channel, @NonNull WearResultCallback callback) {
		if(channel == null) {
			callback.onError("channel==null");
			return;
		}
		if(!ensureConnected())
			runOrQueue(new ChannelCloseTask(this, channel, callback));
		else {
			channel.getOutputStream(apiClient).setResultCallback(new ChannelOutputStreamRelay(this, callback));
		}
	}

	public void openChannel(String capabilityName, @NonNull WearResultCallback callback) {
		if(!this.ensureConnected()) {
			this.runOrQueue(new SendStringTask(this, capabilityName, callback));
		} else {
			getCapabilityNodes("channel_provider", new ChannelOpenerCallback(this, capabilityName, callback));
		}
	}

	//runs completely asynchronous
	public void closeChannel(com.google.android.gms.wearable.Channel channel, int errorCode) {
		if(apiClient != null && apiClient.isConnected()) {
			channel.close(apiClient, errorCode);
		}
	}

	public void getCapabilityNodes(String name, NodeCallback callback) {
		if(!ensureConnected()) {
			// Queued directly, without the isConnected() re-check in runOrQueue, so it waits for the next
			// connection result.
			pendingTasks.add(new PendingCapabilityRequest(this, name, callback));
		} else {
			com.google.android.gms.wearable.Wearable.CapabilityApi.getCapability(apiClient, name, 1).setResultCallback(new CapabilityResultRelay(this, callback));
		}
	}

	/**
	 * Returns the id of the first node whose isNearby() is true. Otherwise it returns the last node
	 * iterated, or null for an empty set.
	 */
	public static String findNodeId(Set<com.google.android.gms.wearable.Node> nodes) {
		String id = null;
		for(com.google.android.gms.wearable.Node node : nodes) {
			if(node.isNearby())
				return node.getId();
			id = node.getId();
		}
		return id;
	}

}
