package com.zalrotro.korea.utils;

/**
 * Receives the utterance id, which SpeechHelper sets to the spoken text, when speaking finishes.
 */
public interface SpeechCallback {
    void onSpeechDone(String utteranceId);
}
