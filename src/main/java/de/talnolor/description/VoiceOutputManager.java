/*
 * Lazily creates one process-wide text-to-speech speaker that reads HistoryEntry items from a
 * priority queue one at a time. Creation can run the engine's voice-data check through an activity
 * before the engine is initialised. TtsInitListener marks the manager ready and calls speakNext,
 * and each completed utterance flags the current entry and speaks the next one. stop either defers
 * shutdown until the queue drains, or clears the queue, drops the singleton and shuts the engine
 * down.
 */
package de.talnolor.description;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.ActivityHost;
import de.talnolor.data.TalnolorDateTime;

import java.util.PriorityQueue;

public class VoiceOutputManager implements TextToSpeech.OnUtteranceCompletedListener {

	/**
	 * Keeps the low 8 bits of the string's hash, so the value lies in 0..255;
	 * TtsCheckResultListener matches results against it.
	 */
	static final int requestCode = "VoiceOutputManager".hashCode() & 0xff;

	@SuppressLint("StaticFieldLeak")
	private static VoiceOutputManager instance;

	TextToSpeech tts;
	private Context context;
	private PriorityQueue<HistoryEntry> queue;
	private HistoryEntry currentItem;

	boolean ready = false;
	private boolean speaking = false;
	private boolean shutdown = false;
	private boolean stopAfterQueue = false;

	private VoiceOutputManager(@NonNull Context context, @Nullable ActivityHost activity) {
		this.context = context;
		queue = new PriorityQueue<>();
		checkTtsData(activity);
	}

	public static VoiceOutputManager getInstance(@NonNull Context context, @Nullable ActivityHost activity) {
		if (instance == null) {
			// The application context is kept so that the static instance holds no activity. The
			// activity matters only on first creation; later calls ignore both arguments.
			instance = new VoiceOutputManager(context.getApplicationContext(), activity);
		}
		return instance;
	}

	public void stop(boolean afterQueue) {
		// With afterQueue set and items pending, only a flag is set; speakNext calls stop(false)
		// once the queue is empty.
		if (afterQueue && !queue.isEmpty()) {
			stopAfterQueue = true;
		} else {
			clearQueue();
			if (instance != null) {
				instance.shutdown = true;
			}
			// Clearing instance makes the next getInstance build a new manager and engine.
			instance = null;
			if (tts != null) {
				tts.shutdown();
			}
		}
	}

	private void checkTtsData(ActivityHost host) {
		if (host == null) {
			initTts();
		} else {
			host.addResultListener(new TtsCheckResultListener(this, host));
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			try {
				host.startActivityForResult(checkIntent, requestCode);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	final void initTts() {
		// Any previous engine is shut down before it is replaced.
		if (tts != null) {
			tts.shutdown();
		}

		TtsInitListener initListener = new TtsInitListener(this);
		tts = new TextToSpeech(context, initListener);
		// Set after construction, so the listener can shut this engine down if the manager has
		// already dropped it.
		initListener.setTts(tts);
	}

	final void installTtsData(ActivityHost host) {
		Intent installIntent = new Intent();
		installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
		try {
			host.startActivityForResult(installIntent, 0);
		} catch (ActivityNotFoundException e) {
		}

	}

	@Override
	public void onUtteranceCompleted(String utteranceId) {
		if (currentItem != null) {
			currentItem.markFlagged(true);
		}
		speakNext();
	}

	final void speakNext() {
		// The deferred stop is checked before anything else, so an empty queue with the flag set
		// ends in shutdown.
		if (stopAfterQueue && queue.isEmpty()) {
			stopAfterQueue = false;
			stop(false);
			return;
		}

		// While the engine is not ready, nothing is spoken; TtsInitListener calls this again once
		// init succeeds.
		if (queue.isEmpty() || !ready) {
			speaking = false;
			return;
		}

		speaking = true;

		HistoryEntry entry = queue.poll();
		TalnolorDateTime nowDate = new TalnolorDateTime();
		// skip expired entries and entries older than 20 seconds
		if ((entry.getLastAccess() != -1 && entry.getLastAccess() < nowDate.getUtcMillis())
				|| nowDate.getUtcMillis() - entry.getTimestamp() > 20 * 1000) {
			speakNext();
			return;
		}
		currentItem = entry;
		if (tts != null) {
			speak(entry.getName());
		}
	}

	private void speak(String text) {
		// QUEUE_FLUSH cuts off anything the engine is still saying.
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, new UtteranceIdMap(this));
	}

	public void clearQueue() {
		queue.clear();
		if (tts != null) {
			// Half a second of silence with QUEUE_FLUSH interrupts any current speech.
			tts.playSilence(500, TextToSpeech.QUEUE_FLUSH, null);
		}
	}
}
