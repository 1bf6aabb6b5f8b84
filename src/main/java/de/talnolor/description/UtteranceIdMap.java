/*
 * Speak parameters that tag each utterance with the id message, which the old completion listener
 * needs in order to fire.
 */
package de.talnolor.description;

import android.speech.tts.TextToSpeech;

import java.util.HashMap;

class UtteranceIdMap extends HashMap<String, String> {

	final VoiceOutputManager manager;

	UtteranceIdMap(VoiceOutputManager manager) {
		super();
		this.manager = manager;
		put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "message");
	}
}
