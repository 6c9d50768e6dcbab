/*
 * Mutable holder for a native handle id, starting at INVALID_HANDLE_ID (-1) until native code sets
 * it; VoiceWakeAdapter reads it after init and release. equal compares ids only and returns false
 * for null, and copy makes a new holder with the same id.
 */
package com.velvalia.voicewakesdk.api;

public class VoiceWakeHandle {
    public static final int INVALID_HANDLE_ID = -1;
    
    private int mHandleId;

    public VoiceWakeHandle() {

        mHandleId = -1;
    }
    
    public int getHandleId(){
    	return mHandleId;
    }
    
    public void setHandleId(int val){
    	mHandleId = val;
    }
    
    public boolean equal(VoiceWakeHandle handle) {
    	if (null == handle) {
    		return false;
    	}
    	
    	return (handle.getHandleId() == this.mHandleId);
    }
       
    public VoiceWakeHandle copy(){
    	VoiceWakeHandle handle = new VoiceWakeHandle();
    	handle.setHandleId(mHandleId);
    	
    	return handle;
    }

    
}
