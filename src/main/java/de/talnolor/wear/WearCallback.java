package de.talnolor.wear;

/**
 * get notified if there are any errors
 */
interface WearCallback {
	/**
	 * called if the connection to the wearable could not be established
	 */
	void buildClient();

	/**
	 * probably not connected or device not found
	 *
	 * @param reason errorType
	 */
	void onError(String reason);
}
