/*
 * Wraps Android's SpeechRecognizer for one voice command at a time and forwards its events to a
 * single registered OnFinish callback. sendVoiceControl clears the stored partial text, builds a
 * fresh recognizer through init with a free-form intent from getIntent, and starts listening. The
 * shared listener then reports readiness, volume, partial text and a final string. The latest
 * partial hypothesis is kept in result so that onResults can fall back to it when the final list
 * is empty. startSpeechRecognizer takes a separate path: it opens the system recognition screen,
 * so its outcome bypasses the listener.
 */
package com.tortafen.vr.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log

@Suppress("unused")
internal class GsrRepository {

    companion object {
        /**
         * Passed to startActivityForResult, so the Activity's result callback can recognise the
         * reply from the system recognition screen.
         */
        const val REQUEST_CODE = 199
        const val MAX_RESULT = 10
        /**
         * Error code treated as "nothing heard": onError reports it through onNoReceive and never
         * through onError.
         */
        const val NO_RECEIVE = 7
        /**
         * Sent as the minimum speech input length in milliseconds.
         */
        const val MIN_TIMEOUT = 2000
    }

    private var recognizer: SpeechRecognizer? = null
    /**
     * Set once the recognizer is ready or hears speech, and cleared by onResults and cancel;
     * onError ignores every error while it is false.
     */
    private var isSpeeching = false

    //region asr listener
    var result = "";

    private val recognizerListener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            isSpeeching = true
            onFinish?.onRecording()
        }

        override fun onRmsChanged(rmsdB: Float) {
            onFinish?.onRmsChanged(rmsdB)
        }

        override fun onBufferReceived(buffer: ByteArray?) {
        }

        // Only the first hypothesis is kept, and only when a callback is registered, because the
        // assignment sits inside the onFinish run block.
        override fun onPartialResults(partialResults: Bundle?) {
            val list = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            onFinish?.run {
                if (list != null && list.isNotEmpty()) {
                    result = list[0]
                    onPartial(list[0])
                }
            }
        }

        override fun onEvent(eventType: Int, params: Bundle?) {
        }

        override fun onBeginningOfSpeech() {
            isSpeeching = true
        }

        override fun onEndOfSpeech() {
        }

        override fun onError(error: Int) {
            if (!isSpeeching) {
                return
            }

            // Codes map as follows: NO_RECEIVE calls onNoReceive, ERROR_CLIENT calls nothing, and
            // any other code calls onCancel and then onError with that code.
            if (error == NO_RECEIVE) {
                onFinish?.onNoReceive()
            } else if (error != SpeechRecognizer.ERROR_CLIENT) {
                onFinish?.onCancel()
            }

            if (isSystemError(error)) {
                onFinish?.onError(error)
            }
        }

        override fun onResults(results: Bundle?) {
            isSpeeching = false

            val list = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

            onFinish?.run {
                // If the final list is empty but a partial was received, that partial is delivered
                // through onFinish; with no partial either, onNoReceive is called.
                if (list != null && !list.isEmpty()) {
                    onFinish(list[0])
                } else {
                    if(result.length > 0){
                        onFinish(result)
                    }else{
                        onNoReceive()
                    }
                }
            }
        }

        // Client errors and "no match" are not reported through onError
        private fun isSystemError(code: Int): Boolean {
            return code != SpeechRecognizer.ERROR_CLIENT && code != NO_RECEIVE
        }
    }

    private fun init(context: Context) {
        recognizer?.destroy()
        recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        recognizer?.setRecognitionListener(recognizerListener)
    }

    fun cancel() {
        // Cleared before stopping, so errors arriving after cancellation are dropped by the guard
        // in onError until a new session becomes ready.
        isSpeeching = false
        recognizer?.stopListening()
        recognizer?.cancel()
    }

    fun release() {
        recognizer?.cancel()
        recognizer?.stopListening()
        recognizer?.destroy()
    }

    /**
     * @param context
     * @param isLocal prefer offline recognition.
     * @param prompt a non-empty value adds a prompt
     * @return Intent
     */
    private fun getIntent(context: Context, isLocal: Boolean, prompt: String): Intent {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        if (isLocal) {
            intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true)
        }
        // Partial results feed the result fallback that onResults relies on.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, MAX_RESULT)
        intent.putExtra(
            RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS,
            MIN_TIMEOUT
        )
        if (prompt.length > 0) {
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
        }

        return intent
    }

    /**
     * Does nothing when recognition is unavailable; results return to the Activity with
     * REQUEST_CODE rather than through OnFinish.
     */
    fun startSpeechRecognizer(context: Activity) {
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            context.startActivityForResult(
                getIntent(context, false, "請說指令"),
                REQUEST_CODE
            )
        }
    }

    /**
     * Destroys and forgets any current recognizer, then creates a new one through init and starts
     * it with an intent that has no prompt.
     */
    private fun startSR(context: Context) {
        val intent = getIntent(context, false, "")
        if (recognizer != null) {
            recognizer?.destroy()
            recognizer = null
        }
        init(context)
        recognizer?.startListening(intent)
    }

    fun sendVoiceControl(context: Context) {
        result = "";
        // Clearing result first keeps a partial from an earlier session out of this one's
        // fallback; each call replaces the recognizer, destroying the previous one.
        init(context)

        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            val intent: Intent = getIntent(context, false, "")
            recognizer?.startListening(intent)
        } else {
            startSR(context)
        }
    }

    private fun log(msg: String) {
        Log.d("vr", msg)
    }

    /**
     * Receives all recognizer events; a session normally yields onRecording, then onRmsChanged and
     * onPartial updates, then one of onFinish, onNoReceive or onCancel.
     */
    interface OnFinish {
        fun onRecording()
        fun onRmsChanged(rmsdB: Float)
        fun onCancel()
        fun onNoReceive()
        fun onFinish(response: String)
        fun onError(code: Int)
        fun onPartial(response: String)
    }

    /**
     * Single callback; until setOnFinish is called, every event is dropped and partial text is not
     * stored.
     */
    private var onFinish: OnFinish? = null

    fun setOnFinish(onFinish: OnFinish) {
        this.onFinish = onFinish
    }
}
