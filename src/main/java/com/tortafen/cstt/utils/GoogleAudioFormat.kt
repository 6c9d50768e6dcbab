package com.tortafen.cstt.utils

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import com.tortafen.cstt.clients.StreamingRecognizeClient
import java.io.ByteArrayInputStream

/**
 * The audio format of cloud recognition (16 kHz mono 16-bit PCM) and the client that streams it.
 * The server comes from the settings `cstt.host` and `cstt.port`, by default the cloud service.
 */
object GoogleAudioFormat {
    private const val SAMPLE_RATE = 16000
    private const val DEFAULT_HOST = "speech.googleapis.com"
    private const val DEFAULT_PORT = 443

    @JvmField
    val BufferSize = AudioRecord.getMinBufferSize(
        SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
    ).coerceAtLeast(3200)

    fun getAudioRecorder(): AudioRecord? {
        return try {
            AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, BufferSize
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The key is the encrypted credential of the cloud service.
     */
    fun getStreamRecognizer(context: Context, key: String, handler: Handler): StreamingRecognizeClient {
        val host = System.getProperty("cstt.host", DEFAULT_HOST)
        val port = System.getProperty("cstt.port", DEFAULT_PORT.toString()).toInt()
        val credentials = ByteArrayInputStream(AESEncode.decrypt(key).toByteArray())
        val channel = StreamingRecognizeClient.createChannel(host, port, credentials)
        return StreamingRecognizeClient(channel, SAMPLE_RATE, handler)
    }
}
