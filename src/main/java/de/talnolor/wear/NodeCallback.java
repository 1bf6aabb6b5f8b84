package de.talnolor.wear;

import java.util.Set;

/**
 * get notified of any nodes found
 */
public interface NodeCallback extends WearCallback {
	/**
	 * called when the nodes become available
	 *
	 * @param nodes a set of available nodes
	 */
	void onNodesFound(Set<com.google.android.gms.wearable.Node> nodes);
}
