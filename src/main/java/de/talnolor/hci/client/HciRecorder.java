/*
 * Records HCI request and result pairs into private app files and plays them back for a matching
 * request. The file name comes from a hash of the request's service request list serialized to
 * JSON, so recordResult and playbackResult arrive at the same name for equal lists. The mode lives
 * in a static field that all instances share. It is read from the config when the first recorder
 * is constructed, and loadMode must be called again to change it. Playback reads the app's files
 * directory first and falls back to a classpath assets resource.
 */
package de.talnolor.hci.client;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.app.MainConfig;
import de.talnolor.data.request.RequestListener;
import de.talnolor.gson.Gson;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.utils.CompressionUtils;
import de.talnolor.utils.StreamUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Recording of HCI requests and results<br/>
 */
public class HciRecorder {
	private final Context context;
	private final Gson gson;
	/**
	 * Static, so one mode applies to every recorder; it stays null until the first constructor
	 * call or an explicit loadMode.
	 */
	private static RecorderMode currentMode;

	HciRecorder(Context context, Gson gson) {
		this.context = context.getApplicationContext();
		this.gson = gson;
		if (currentMode == null) {
			loadMode();
		}
	}

	/**
	 * Load the recorder mode from the config.<br/>
	 * Must be called again if it should be changed at runtime.
	 */
	public static void loadMode() {
		String mode = MainConfig.getInstance2().getString("HCI_RECORDER_MODE", "OFF");
		switch (mode) {
		case "RECORD":
			currentMode = RecorderMode.RECORD;
			break;
		case "PLAYBACK":
			currentMode = RecorderMode.PLAYBACK;
			break;
		default:
			currentMode = RecorderMode.OFF;
			break;
		}
	}

	public static RecorderMode getMode() {
		return currentMode;
	}

	void recordResult(HCIRequest request, HCIResult result) {
		FileOutputStream fos = null;
		try {
			String fileName;
			// With the no-overwrite flag set, a numbered name keeps earlier recordings, but
			// playback only ever reads the unnumbered name.
			if (MainConfig.getInstance2().getBoolean("HCI_RECORDER_DONT_OVERWRITE", false)) {
				fileName = uniqueResultFileName(request);
			} else {
				fileName = resultFileName(request);
			}
			HciRecord record = new HciRecord(request, result);
			String json = gson.toJson(record);
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(json.getBytes());
		} catch (Exception ex) {
			// recording failures are ignored
		} finally {
			StreamUtils.closeQuietly(fos);
		}
	}

	HCIResult playbackResult(HCIRequest request, RequestListener listener) {
		// A null stream means neither the files directory nor the classpath assets hold the file.
		InputStream is = openResultStream(resultFileName(request));
		if (is == null) {
			throw new RuntimeException("HciRecorder: no result stored for this request");
		}
		InputStreamReader reader = new InputStreamReader(is);
		try {
			HciRecord record = gson.fromJson(reader, HciRecord.class);
			if (listener != null) {
				// The listener gets the result re-serialized to JSON bytes, not the whole stored
				// record.
				listener.onData(gson.toJson(record.result).getBytes());
			}
			return record.result;
		} catch (Exception ex) {
			throw new RuntimeException("HciRecorder: Error reading result: " + ex.getMessage());
		} finally {
			StreamUtils.closeQuietly(is);
			StreamUtils.closeQuietly(reader);
		}
	}

	private InputStream openResultStream(String fileName) {
		InputStream is;
		try {
			is = context.openFileInput(fileName);
		} catch (FileNotFoundException ex) {
			is = getClass().getClassLoader().getResourceAsStream("assets/" + fileName);
		}
		return is;
	}

	@NonNull
	private String resultFileName(HCIRequest request) {
		String serviceRequestListStr = gson.toJson(request.getSvcReqL());
		String serviceRequestListHash = CompressionUtils.hash(serviceRequestListStr);
		// Without a hash there is no usable name, so the call fails instead of building one.
		if (serviceRequestListHash == null) {
			throw new IllegalStateException("HciRecorder: Error while retrieving file name");
		}

		return "hci_" + serviceRequestListHash + ".json";
	}

	@NonNull
	private String uniqueResultFileName(HCIRequest request) {
		String fileName = resultFileName(request);
		// Example: if hci_abc.json exists, hci_abc_1.json is tried next, then hci_abc_2.json,
		// until a name is free.
		String baseName = resultFileName(request).replace(".json", "");
		int nr = 0;
		while (new File(context.getFilesDir(), fileName).exists()) {
			nr++;
			fileName = baseName + "_" + nr + ".json";
		}
		return fileName;
	}
}
