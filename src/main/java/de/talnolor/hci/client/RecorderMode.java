package de.talnolor.hci.client;

/**
 * Chosen by the HCI_RECORDER_MODE config value in HciRecorder.loadMode.
 */
public enum RecorderMode {
	/**
	 * no recording and loading from record
	 */
	OFF,
	/**
	 * recording is active
	 */
	RECORD,
	/**
	 * results are loaded from record instead of request from server
	 */
	PLAYBACK
}
