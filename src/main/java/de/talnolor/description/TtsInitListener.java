/*
 * Handles the engine's init callback. If the manager has already dropped its engine, this
 * listener's own engine is shut down. On error the manager becomes not ready; otherwise it becomes
 * ready and starts on its queue.
 */
package de.talnolor.description;

import android.speech.tts.TextToSpeech;

class TtsInitListener implements TextToSpeech.OnInitListener {

	TextToSpeech tts;

	final VoiceOutputManager manager;

	TtsInitListener(VoiceOutputManager manager) {
		this.manager = manager;
	}

	@Override
	public void onInit(int status) {
		if (manager.tts == null) {
			if (tts != null) {
				tts.shutdown();
			}
			return;
		}

		if (status == TextToSpeech.ERROR) {
			manager.tts = null;
			manager.ready = false;
		} else {
			manager.ready = true;
			manager.tts.setOnUtteranceCompletedListener(manager);
			manager.speakNext();
		}
	}

	public void setTts(TextToSpeech tts) {
		this.tts = tts;
	}
}
