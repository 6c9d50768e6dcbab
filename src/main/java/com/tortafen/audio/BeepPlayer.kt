/*
 * Plays a beep by streaming a raw app resource through a 16 kHz AudioTrack and then notifies a
 * listener. The constructor gets the AudioManager and builds the track once. If building throws
 * IllegalArgumentException, the track stays null, and every later playSound call returns early
 * without calling the listener. The public playSound stores the listener and hands off to the
 * private overload. That overload starts the track, copies the resource in 512-byte chunks on the
 * calling thread, closes the stream and then calls onFinish.
 */
package com.tortafen.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.kingwyatek.cstt.R
import java.io.IOException

class BeepPlayer {
    private var mAudioManager : AudioManager? = null
    private var mAudioTrack : AudioTrack? = null
    private var volume = 1f
    private var mOnListening : OnListening? = null

    interface OnListening {
        fun onFinish()
    }

    internal constructor(context : Context) {
        // 音量要無條件壓到最大
        volume = 1f

        if(mAudioManager == null) {
            mAudioManager = getAudioManager(context)
        }
        if(mAudioManager == null)
            return

        var mSuccess = false
        try {
            if (mAudioTrack == null) {
                // A zero result from getMinBufferSize falls back to a 256-byte buffer; any other
                // value is used as returned.
                val minBufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT).let {
                    if(it == 0) { 256 } else it
                }

                mAudioTrack = AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    16000,
                    4,
                    2,
                    minBufferSize,
                    AudioTrack.MODE_STREAM
                )
            }
            mSuccess = true
        }
        catch (e : IllegalArgumentException) {
            e.printStackTrace()
        }

        // Clearing the track on failure makes both playSound overloads return at their null check.
        if(!mSuccess) {
            mAudioTrack = null
        }
    }

    fun playSound(context : Context, onFinish : OnListening) {
        mOnListening = onFinish
        mAudioTrack ?: return
        playSound(context, R.raw.cstt_beep, onFinish)
    }

    /**
     * This runs entirely on the caller's thread, and each streaming write can wait for free buffer
     * space, so the call lasts roughly as long as the sound.
     */
    private fun playSound(context: Context, rawId : Int, onFinish: OnListening?) {
        mOnListening = onFinish
        mAudioTrack ?: return

        mAudioTrack?.setVolume(1f)
        mAudioTrack?.play()

        val tempBuffer = ByteArray(512)

        val inputStream = context.resources.openRawResource(rawId)
        try {
            while (true) {
                // A read returns -1 at end of stream, and only the bytes actually read are
                // written. For example, a 1300-byte resource goes out as 512, 512 and 276 bytes.
                val read = inputStream.read(tempBuffer)
                if (read == -1) break
                mAudioTrack?.write(tempBuffer, 0, read)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // This fires once the last chunk has been written to the track, and CloudRecognizeManager
        // starts capture from this callback.
        if(mOnListening != null) {
            mOnListening?.onFinish()
        }
    }

    // 取得AM
    private fun getAudioManager(cxt: Context): AudioManager {
        return cxt.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Builds media attributes from the two helpers below, and each helper returns a fixed value
     * whatever context it is given.
     */
    private fun getNaviAudioAttributes(cxt: Context): AudioAttributes {
        return AudioAttributes.Builder()
            .setLegacyStreamType(getCurrentVoiceChannel(cxt))
            .setUsage(getAudioUsage(cxt))
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
    }

    private fun getAudioUsage(context: Context): Int {
        return AudioAttributes.USAGE_MEDIA
    }

    private fun getCurrentVoiceChannel(context: Context): Int {
        return AudioManager.STREAM_MUSIC
    }
}
