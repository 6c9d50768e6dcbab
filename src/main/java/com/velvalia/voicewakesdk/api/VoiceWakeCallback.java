/*
 * Callback interface for wake SDK events: state changes, wake-ups and voice data;
 * VoiceWakeSDK.startSession wraps an implementation before handing it to native code.
 */
package com.velvalia.voicewakesdk.api;

public interface VoiceWakeCallback {

    public void OnStateChange(VoiceWakeEvent param);
    
    public void OnStateChange2(VoiceWakeEvent event, int para);
    
    public void OnWakeUp(int index, int score, byte[] rawDataBuffer, int bufferLen);
    
    public void OnWakeUp2(int indexBuf, int score, byte[] data, int start_time, int end_time);
    
    public void OnVoice(byte[] data, int length);
}
