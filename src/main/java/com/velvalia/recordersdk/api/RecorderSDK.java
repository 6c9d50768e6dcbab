/*
 * Static native bindings to the recorder library; callers load the library before calling them,
 * and each call returns success as a boolean.
 */
package com.velvalia.recordersdk.api;

public class RecorderSDK {
	public final static native boolean init(int numMicChannel, int numRefChannel, int bits, int sampleRate, int length);
	public final static native boolean init(int numMicChannel, int numRefChannel, int bits, int sampleRate);
	public final static native boolean uninit();
	public final static native boolean start(int type,RecorderCallback callback);
	public final static native boolean stop();

}
