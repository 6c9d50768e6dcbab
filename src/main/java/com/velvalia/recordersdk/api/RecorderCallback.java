/*
 * Callback through which RecorderSDK.start delivers paired microphone and reference byte buffers.
 */
package com.velvalia.recordersdk.api;

public interface RecorderCallback {
	public void OnVoiceReady(byte[] byteBufMic, byte[] byteBufRef, int size);
}
