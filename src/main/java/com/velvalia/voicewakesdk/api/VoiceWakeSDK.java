/*
 * Static Java layer over the native methods in VoiceWakeSDK_OLD. init maps any nonzero native
 * result to -1, and startSession stores the caller's callback in a static field and hands the
 * native side a wrapper. The other methods pass their arguments straight through, and release also
 * clears isWakeEnabled before releasing the handle.
 */
package com.velvalia.voicewakesdk.api;

import java.util.concurrent.LinkedBlockingQueue;

public class VoiceWakeSDK {

    private static final String TAG = "VoiceWakeSDK";
    private static LinkedBlockingQueue<WakeVoiceData> mWakeUpDataQueue = new LinkedBlockingQueue<WakeVoiceData>(100);
    private static boolean isWakeEnabled = false;
    static private final int MIN_SCORE = 5;
	/**
	 * One callback is held for all sessions, and each startSession replaces it.
	 */
	private static VoiceWakeCallback mCallback = null;
	
    /**
     * For example a native result of 0 is returned as 0, and a result of 7 as -1.
     */
    public static int init(String configFilePath, VoiceWakeHandle handle) {
        int initResult = VoiceWakeSDK_OLD.init(configFilePath, handle);
        if (0 == initResult) {
            return initResult;
        } else {
            return -1;
        }
    }

    public static String getVersion(VoiceWakeHandle handle){
    	return VoiceWakeSDK_OLD.getVersion(handle);
    }
    
    public static int startSession(VoiceWakeHandle handle, VoiceWakeCallback callback, VoiceWakeSession session) {
            mCallback = callback;
    	    // Each wrapper method forwards only while mCallback is non-null. OnVoice calls
    	    // mCallback, but the other four call the callback captured by this startSession, so
    	    // after a later startSession an earlier session's state and wake events still go to
    	    // its own callback.
    	    return VoiceWakeSDK_OLD.startSession(handle, new VoiceWakeCallback(){
    	    
    	    @Override
            public void OnStateChange(VoiceWakeEvent param) {
                if(mCallback != null){
                	callback.OnStateChange(param);
                }
            }
            
            @Override
            public void OnStateChange2(VoiceWakeEvent event, int para){
            	if(mCallback != null){
            		callback.OnStateChange2(event, para);
            	}
            }
    	
    		@Override
    		public void OnWakeUp(int index, int score, byte[] rawDataBuffer,
    				int bufferLen) {
    			if(mCallback != null){
    				callback.OnWakeUp(index, score, rawDataBuffer, bufferLen);
    			}	
    		}
    	
			@Override
			public void OnWakeUp2(int index, int score, byte[] data,
					int start_time, int end_time) {
				if(mCallback != null){
	  	               callback.OnWakeUp2(index, score, data, start_time, end_time);
				}
			}
    	
    		@Override
    		public void OnVoice(byte[] data, int length) {
                	
                if(mCallback != null) {
                	mCallback.OnVoice(data, length);
                } 	
            }
    	    }, session);
    }
    
    
    public static int process(VoiceWakeSession session, byte[] pcm, int length){
    	
    	return VoiceWakeSDK_OLD.process(session, pcm, length);
    }
    
    public static String getParam(VoiceWakeSession session, VoiceWakeParam param){
		return VoiceWakeSDK_OLD.getParam(session, param);
    }
    
    public static int setParam(VoiceWakeSession session, VoiceWakeParam param, String value){
		return VoiceWakeSDK_OLD.setParam(session, param, value);
    }
     
    public static int stopSession(VoiceWakeSession session){
        return VoiceWakeSDK_OLD.stopSession(session);
    }
    
    public static int release(VoiceWakeHandle handle){
    	isWakeEnabled = false;
        return VoiceWakeSDK_OLD.release(handle);
    }
    
}
