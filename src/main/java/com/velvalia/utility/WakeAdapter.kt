/*
 * Forwards setup, session, processing and teardown calls to a VoiceWakeAdapter built from the
 * workspace path, returning its status codes. Audio goes into a queue held at VoiceWakeAdapter
 * class level, so every instance shares it.
 */
package com.velvalia.utility

import com.velvalia.model.callback.WakeEventListener

class WakeAdapter(private val sdkWorkspace:String) {
    private val voiceWakeAdapter:VoiceWakeAdapter = VoiceWakeAdapter(sdkWorkspace)

    fun clearQueue(){
        VoiceWakeAdapter.voicedataQueue.clear()
    }
    fun initHandle():Int {
        return voiceWakeAdapter.initHandle()
    }

    fun startSession():Int {
        return voiceWakeAdapter.startSession()
    }

    fun startProcess(){
        voiceWakeAdapter.startProcess()
    }

    /**
     * If interrupted while waiting, the stack trace is printed and this chunk is not queued.
     */
    fun putQueue(data:ByteArray){
        try {
            VoiceWakeAdapter.voicedataQueue.put(data)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Tears down in the reverse order of setup: processing, then session, then handle.
     */
    fun stop(){
        voiceWakeAdapter.stopProcess()
        voiceWakeAdapter.stopSession()
        voiceWakeAdapter.uninitHandle()
    }

    fun setWakeEventListener(listening: WakeEventListener){
        voiceWakeAdapter.setWakeEventListener(listening)
    }
}
