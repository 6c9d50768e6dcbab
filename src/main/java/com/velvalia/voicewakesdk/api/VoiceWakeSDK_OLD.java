/*
 * Declares the native entry points that VoiceWakeSDK wraps; their bodies come from native code, so
 * VoiceWakeLibrary.init must load the libraries before any call, or the call throws
 * UnsatisfiedLinkError.
 */
package com.velvalia.voicewakesdk.api;

public class VoiceWakeSDK_OLD {

    public static final native String GetPath();

    public static final native int init(String configFilePath, VoiceWakeHandle handle);

    public static final native String getVersion(VoiceWakeHandle handle);
    
    /**
     * Callers read the session id back from the session object after this returns.
     */
    public static final native int startSession(VoiceWakeHandle handle, VoiceWakeCallback callback, VoiceWakeSession session);

    public static final native int process(VoiceWakeSession session, byte[] pcm, int nPCMLen);

    
    public static final native String getParam(VoiceWakeSession session, VoiceWakeParam param);
    
    public static final native int setParam(VoiceWakeSession session, VoiceWakeParam param, String value);
    
    public static final native int stopSession(VoiceWakeSession session);


    public static final native int release(VoiceWakeHandle handle);

}
