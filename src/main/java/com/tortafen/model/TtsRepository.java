/*
 * Wraps a TextToSpeech engine. play gives each text an utterance id and stores its callback under
 * that id. It then either speaks the text at once or queues it until the init callback sets
 * isReady and flushes the queue. The progress listener maps engine events back to callbacks: true
 * on start, and false on done, stop or error. stop clears the queue and the callbacks and raises
 * the static skip flag, which the next play lowers. Until init succeeds, texts are only queued.
 */
package com.tortafen.model;

import android.content.Context;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.tortafen.service.AudioCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Speaks through Android's TextToSpeech and reports the start and the end of each text to its
 * callback. Texts given before the engine is ready are spoken once it is.
 */
public class TtsRepository {

    /**
     * Static and volatile, so it can be read from any thread without the instance lock, and all
     * instances share it.
     */
    private static volatile boolean isSkip = false;

    private TextToSpeech textToSpeech;
    private boolean isReady = false;
    private int utteranceCount = 0;
    private final List<String[]> pending = new ArrayList<>();
    private final Map<String, AudioCallBack> callBacks = new HashMap<>();

    /**
     * True once a stop has cut the speech off, until the next text is played.
     */
    public static boolean isSkip() {
        return isSkip;
    }

    public void init(Context context) {
        textToSpeech = new TextToSpeech(context, status -> {
            if (status != TextToSpeech.SUCCESS) {
                return;
            }
            textToSpeech.setLanguage(Locale.TAIWAN);
            // Locks the instance so play cannot add to pending while the queue is flushed in
            // order.
            synchronized (this) {
                isReady = true;
                for (String[] item : pending) {
                    speak(item[0], item[1]);
                }
                pending.clear();
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                report(utteranceId, true);
            }

            @Override
            public void onDone(String utteranceId) {
                report(utteranceId, false);
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                report(utteranceId, false);
            }

            @Override
            public void onError(String utteranceId) {
                report(utteranceId, false);
            }
        });
    }

    public void play(String text) {
        play(text, null);
    }

    public synchronized void play(String text, AudioCallBack callBack) {
        if (text == null) {
            return;
        }
        isSkip = false;
        // Ids run tts1, tts2 and so on for each instance and are never reused, so a late event for
        // an old text cannot reach a newer callback.
        String utteranceId = "tts" + (++utteranceCount);
        if (callBack != null) {
            callBacks.put(utteranceId, callBack);
        }
        if (isReady) {
            speak(text, utteranceId);
        } else {
            pending.add(new String[]{text, utteranceId});
        }
    }

    public synchronized void stop() {
        isSkip = true;
        pending.clear();
        callBacks.clear();
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    private void speak(String text, String utteranceId) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId);
    }

    private void report(String utteranceId, boolean isPlaying) {
        AudioCallBack callBack;
        synchronized (this) {
            // A start only looks up the callback, and any ending event removes it, so each
            // callback hears at most one false. After stop has cleared the map, events find
            // nothing here and call nothing.
            callBack = isPlaying ? callBacks.get(utteranceId) : callBacks.remove(utteranceId);
        }
        if (callBack == null) {
            return;
        }
        try {
            callBack.onAudioStatus(isPlaying);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
