/*
 * Runs a streaming speech-recognition session. initManager checks the Google Play security
 * provider, builds the beep player and recorder, and creates the streaming client on a background
 * thread. startRecording either starts capture from the beep's onFinish or, when the beep is
 * skipped, starts it at once. start launches a thread that feeds recorder buffers to the client
 * while isRecording is true, and arms a 10-second timeout. The first of a result message, the
 * timeout or stop clears isRecording, which ends the reader loop, and shutdown releases the
 * client, the timer and the recorder.
 */
package com.tortafen.cstt.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioRecord
import android.os.Handler
import android.os.Message
import android.util.Log
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.tortafen.audio.BeepPlayer
import com.tortafen.cstt.clients.StreamingRecognizeClient
import java.util.Timer
import java.util.TimerTask

class CloudRecognizeManager {


    interface OnRecognizing {
        fun onRecording()
        fun onComplete(res : String, errorCode: Int)
    }

    private var streamingRecognizeClient: StreamingRecognizeClient? = null


    private var onRecognizing : OnRecognizing? = null
    private var mAudioRecord : AudioRecord? = null
    /**
     * This is volatile because the caller, the timer thread and the handler write it, while the
     * reader thread reads it to end its loop.
     */
    @Volatile var isRecording = false
    private var beepPlayer : BeepPlayer? = null
    private var isSkipBeep = false

    /**
     * Passing true makes startRecording skip the beep and start capture at once.
     */
    fun switchBeep(isEnable : Boolean) {
        isSkipBeep = isEnable
    }

    private var timerTask: TimerTask? = null
    private val timer = Timer()

    companion object {
        const val TIMEOUT_MILLISECOND = 10000L
        const val TIMEOUT = -1
        const val SUCCESS = 0
    }

    /**
     * Any pending task is cancelled first, so only the newest timeout can fire. When it fires, it
     * reports TIMEOUT with an empty result from the timer thread and then stops capture.
     */
    private fun startTimeout() {
        stopTimeout()
        val task = object : TimerTask() {
            override fun run() {
                onRecognizing?.onComplete("", TIMEOUT)
                isRecording = false
                mAudioRecord?.stop()
            }
        }
        timerTask = task

        timer.schedule(task, TIMEOUT_MILLISECOND)
    }

    /**
     * Cancelling a task that already ran or was cancelled does nothing, so stop and the handler
     * can both call this.
     */
    private fun stopTimeout() {
        timerTask?.cancel()
    }

    /**
     * A message with a non-null obj is taken as the final transcript. It is reported only while
     * recording is still on, so a result that arrives after stop or the timeout is dropped.
     * Handler() binds to the Looper of the thread that constructs this manager.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.obj != null) {
                if (isRecording) {
                    onRecognizing?.onComplete(msg.obj.toString(), SUCCESS)
                }
                isRecording = false
                mAudioRecord?.stop()
                streamingRecognizeClient?.finish()
                stopTimeout()
            }

            super.handleMessage(msg)
        }
    }

    private val beepListening : BeepPlayer.OnListening = object : BeepPlayer.OnListening {
        override fun onFinish() {
            start()
        }
    }

    /**
     * Returns false without changing any state when the security provider can't be installed.
     * After a true result, the client stays null until the background thread assigns it, and it
     * stays null for good if creation throws.
     */
    fun initManager(context: Context, key : String, onRecognizing : OnRecognizing) : Boolean {
        if(!checkGoogleService(context)) {
            return false
        }

        beepPlayer = BeepPlayer(context)
        this.onRecognizing = onRecognizing
        mAudioRecord = GoogleAudioFormat.getAudioRecorder()
        Thread {
            try {
                streamingRecognizeClient = GoogleAudioFormat.getStreamRecognizer(context, key, handler)
            }
            catch (e : Exception) {
                e.printStackTrace()
            }
        }.start()

        return true
    }

    private fun checkGoogleService(context : Context) : Boolean {
        try {
            ProviderInstaller.installIfNeeded(context)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
            // Shows the platform notification that lets the user repair Google Play services.
            GooglePlayServicesUtil.showErrorNotification(e.connectionStatusCode, context)
            return false
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    fun startRecording(context: Context) {
        // Returns silently if the recorder is missing or failed to initialize, so onRecording
        // never fires in that case.
        if(mAudioRecord == null || mAudioRecord?.state != AudioRecord.STATE_INITIALIZED)
            return

        // beep
        if(isSkipBeep)
            start()
        else {
            // If BeepPlayer has no track, playSound returns without calling the listener, so
            // capture never starts.
            beepPlayer?.playSound(context, beepListening)
        }
    }

    /**
     * isRecording is set before the reader thread starts so that its loop does not exit at once.
     */
    private fun start() {
        onRecognizing?.onRecording()
        isRecording = true
        mAudioRecord?.startRecording()
        Thread(::readData, "AudioRecorder Thread").start()
        startTimeout()
    }

    private fun log(msg: String) {
        Log.d("stt", msg)
    }

    /**
     * Each read of up to BufferSize bytes is forwarded with its actual length. Zero or negative
     * results, which are error codes, are skipped, and a chunk is dropped while the client is
     * still null.
     */
    private fun readData() {
        val byteArray = ByteArray(GoogleAudioFormat.BufferSize)
        while (isRecording) {
            val data : Int? = mAudioRecord?.read(byteArray, 0, GoogleAudioFormat.BufferSize)
            log("[recognizeBytes]$data")
            if(data != null && data > 0) {
                try {
                    streamingRecognizeClient?.recognizeBytes(byteArray, data)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only the first stop of an active session stops the recorder and finishes the client, and the
     * timeout is cancelled either way.
     */
    fun stop() {
        if(isRecording) {
            isRecording = false
            mAudioRecord?.stop()
            streamingRecognizeClient?.finish()
        }
        stopTimeout()
    }

    /**
     * A cancelled Timer cannot be reused, so calling start after this throws IllegalStateException
     * from schedule.
     */
    fun shutdown() {
        try {
            streamingRecognizeClient?.shutdown()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        stopTimeout()
        timer.cancel()
        mAudioRecord?.release()
    }
}
