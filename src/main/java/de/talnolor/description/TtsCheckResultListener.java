/*
 * One-shot listener for the voice-data check started by VoiceOutputManager. When the check passed
 * it initialises the engine, and otherwise it launches data installation.
 */
package de.talnolor.description;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import de.talnolor.app.ActivityHost;
import de.talnolor.app.ActivityResultListener;

class TtsCheckResultListener implements ActivityResultListener {

	final VoiceOutputManager manager;
	final ActivityHost activity;

	TtsCheckResultListener(VoiceOutputManager manager, ActivityHost activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Removed before the request-code check, so an unrelated result also ends listening.
		activity.removeResultListener(this);

		if (requestCode != VoiceOutputManager.requestCode) {
			return;
		}

		if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
			manager.initTts();
		} else {
			manager.installTtsData(activity);
		}
	}
}
