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
	 * Work held back while d() is false. It is drained in FIFO order by ConnectionHandler (run) or
	 * ConnectionFailureHandler (buildClient).
	 */
	Queue<WearTask> pendingTasks;
	com.google.android.gms.common.api.v apiClient;
	Context context;

	public WearManager(Context context) {
		this.context = context;
		pendingTasks = new LinkedList<WearTask>();
		buildClient();
	}

	private void buildClient() {
		apiClient = new com.google.android.gms.common.api.w(context)
				.a(com.google.android.gms.wearable.ag.f)
				.a(new ConnectionHandler(this))
				.a(new ConnectionFailureHandler(this))
				.b();
	}

	/**
	 * When d() is false this calls b() and returns false, so the caller queues its work until a
	 * connection result drains the queue.
	 */
	private boolean ensureConnected() {
		if(!apiClient.d()) {
			apiClient.b();
			return false;
		}
		return true;
	}

	/**
	 * d() is checked again under the lock because it may have become true since ensureConnected.
	 * In that case the task runs at once.
	 */
	private synchronized void runOrQueue(WearTask task) {
		if(apiClient.d())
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
			com.google.android.gms.wearable.ag.c.a(apiClient, message.path, message.nodeId, message.payload).a(
					new PutDataResultRelay(this, callback));
	}

	public void getDataItem(com.google.android.gms.wearable.ae dataItem, WearResultCallback callback) {
		if(!ensureConnected())
			runOrQueue(new DataItemSendTask(this, dataItem, callback));
		else
			com.google.android.gms.wearable.ag.a.a(apiClient, dataItem.c()).a(new GetDataItemResultRelay(this, callback));
	}

	public void setSyncEnabled(Uri uri, boolean enabled, WearResultCallback callback) {
		if(!ensureConnected())
			runOrQueue(new UriSendTask(this, uri, enabled, callback));
		else
			com.google.android.gms.wearable.ag.a.a(apiClient, uri, enabled ? 1 : 0).a(
					new SyncSettingResultRelay(this, callback));
	}

	public void getChannelInputStream(com.google.android.gms.wearable.d channel, @NonNull WearResultCallback callback) {
		if(channel == null) {
			callback.onError("channel==null");
			return;
		}
		if(!ensureConnected())
			runOrQueue(new ChannelOpenTask(this, channel, callback));
		else {
			channel.a(apiClient).a(new ChannelInputStreamRelay(this, callback));
		}
	}

	public void getChannelOutputStream(com.google.android.gms.wearable.d channel, @NonNull WearResultCallback callback) {
		if(channel == null) {
			callback.onError("channel==null");
			return;
		}
		if(!ensureConnected())
			runOrQueue(new ChannelCloseTask(this, channel, callback));
		else {
			channel.b(apiClient).a(new ChannelOutputStreamRelay(this, callback));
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
	public void closeChannel(com.google.android.gms.wearable.d channel, int errorCode) {
		if(apiClient != null && apiClient.d()) {
			channel.a(apiClient, errorCode);
		}
	}

	public void getCapabilityNodes(String name, NodeCallback callback) {
		if(!ensureConnected()) {
			// Queued directly, without the d() re-check in runOrQueue, so it waits for the next
			// connection result.
			pendingTasks.add(new PendingCapabilityRequest(this, name, callback));
		} else {
			com.google.android.gms.wearable.ag.b.a(apiClient, name, 1).a(new CapabilityResultRelay(this, callback));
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
