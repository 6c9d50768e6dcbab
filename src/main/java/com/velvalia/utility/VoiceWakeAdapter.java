/*
 * Feeds PCM chunks to the wake SDK and turns its callbacks into WakeEventListener calls. The
 * constructor loads the native libraries and builds the config path rh_path/hci_voicewake.ini. The
 * expected order is initHandle, setWakeEventListener, startSession, then startProcess, whose
 * worker thread takes byte arrays from the static voicedataQueue and passes them to
 * VoiceWakeSDK.process. Shutdown runs stopProcess, stopSession, then uninitHandle. VAD and wake-up
 * events arrive through OnStateChange and OnWakeUp2 and are passed on to the listener.
 */
package com.velvalia.utility;

import com.tortafen.Utility;
import com.velvalia.model.WakeUpWord;
import com.velvalia.model.callback.WakeEventListener;
import com.velvalia.voicewakesdk.api.VoiceWakeCallback;
import com.velvalia.voicewakesdk.api.VoiceWakeEvent;
import com.velvalia.voicewakesdk.api.VoiceWakeHandle;
import com.velvalia.voicewakesdk.api.VoiceWakeLibrary;
import com.velvalia.voicewakesdk.api.VoiceWakeSDK;
import com.velvalia.voicewakesdk.api.VoiceWakeSession;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

public class VoiceWakeAdapter implements VoiceWakeCallback{
  private String WAKE_CONFIG_FILE_ABS_PATH = "";
  private int voiceWakeHandleId = VoiceWakeHandle.INVALID_HANDLE_ID;
  private int voiceWakeSessionId = VoiceWakeSession.INVALID_SESSION_ID;
  private VoiceWakeHandle voiceWakeHandle = null;
  private VoiceWakeSession voiceWakeSession = null;
  private volatile boolean isRunning = true;
  private Thread processThread;
  private WakeEventListener wakeEventListener = null;
  /**
   * Static and unbounded, so every instance shares one queue; audio is put in from outside, and
   * the worker removes one array per loop.
   */
  public static LinkedBlockingQueue<byte[]> voicedataQueue = new LinkedBlockingQueue<byte[]>();
  public VoiceWakeAdapter(String rh_path){
	  try {
      VoiceWakeLibrary.init();
	  } catch (Exception e) {
		e.printStackTrace();
	  }
	  WAKE_CONFIG_FILE_ABS_PATH = rh_path + File.separator + "hci_voicewake.ini";
      voiceWakeHandle = new VoiceWakeHandle();
      voiceWakeSession = new VoiceWakeSession();
  }
  
  public void setWakeEventListener(WakeEventListener wakeEventListener){
	  this.wakeEventListener = wakeEventListener;
  }
  
  @Override
  public void OnStateChange(VoiceWakeEvent voiceWakeEvent) {
      // VOICE_BEGIN is VAD head and VOICE_END is VAD tail, and other values are ignored. The
      // listener is not null-checked, so set it before startSession.
      int eventValue = voiceWakeEvent.getValue();
      if(eventValue == VoiceWakeEvent.VOICE_BEGIN)
          wakeEventListener.OnVadHead();
      switch (eventValue) {
          case VoiceWakeEvent.VOICE_END:
              wakeEventListener.OnVadTail();
              break;
      }
  }

  @Override
  public void OnStateChange2(VoiceWakeEvent voiceWakeEvent, int para) {
  }

  @Override
  public void OnVoice(byte[] data, int length) {
  }

  @Override
  public void OnWakeUp(int index, int score, byte[] rawDataBuffer, int bufferLen) {

  }

  @Override
  public void OnWakeUp2(int index, int score, byte[] data, int start_time, int end_time) {
      Utility.log("[OnWakeUp2], index " + index + ", score " + score + ", start " + start_time + "ms, end " + end_time + "ms");
      // A wake-up counts only if the score is strictly above minScore and index is within
      // WakeUpWord.values(); for example index 1 with score 31 reports the second constant, while
      // score 30 or an index past the last constant is dropped.
      if(score > minScore && index < WakeUpWord.values().length)
          wakeEventListener.OnWakeUp(WakeUpWord.values()[index]);
  }
  
  private int minScore = 30;
  
  /**
   * Returns the handle id on success, or INVALID_HANDLE_ID (-1) when VoiceWakeSDK.init returns
   * nonzero.
   */
  public int initHandle(){
	  int nResult = VoiceWakeSDK.init(WAKE_CONFIG_FILE_ABS_PATH, voiceWakeHandle);
	  if(nResult == 0) {
	      voiceWakeHandleId = voiceWakeHandle.getHandleId();
	  }
	  else {
	      voiceWakeHandleId = VoiceWakeHandle.INVALID_HANDLE_ID;
	  }
	  return voiceWakeHandleId;
  }
      
  public String getVersion(){
	  return VoiceWakeSDK.getVersion(voiceWakeHandle);
  }
   
  /**
   * Registers this object as the callback; the value returned is the id the native call leaves in
   * the session object, which starts as INVALID_SESSION_ID (-1).
   */
  public int startSession(){
	  int nResult = VoiceWakeSDK.startSession(voiceWakeHandle, this, voiceWakeSession);
	  voiceWakeSessionId = voiceWakeSession.getSessionId();
	  return voiceWakeSessionId; 
  }
  
  /**
   * isRunning is reset so processing can restart after stopProcess; each call starts a new thread
   * running the same processWorker.
   */
  public void startProcess(){
	  isRunning = true;
	  processThread = new Thread(processWorker);
	  processThread.start();
  }
  
  public int stopProcess(){
	  // Clears the flag and wakes a worker that waits for audio, so it ends without taking more.
	  isRunning = false;
	  if (processThread != null) {
		  processThread.interrupt();
	  }
	  return 0;
  }
   
  /**
   * Success is judged by the session id having gone back to INVALID_SESSION_ID, giving 0, and -1
   * otherwise.
   */
  public int stopSession(){
	  int nResult = VoiceWakeSDK.stopSession(voiceWakeSession);
	  voiceWakeSessionId = voiceWakeSession.getSessionId();
	  if(voiceWakeSessionId == VoiceWakeSession.INVALID_SESSION_ID) {
	  	  return 0;
	  }
	  return -1;
  }
  
  /**
   * Returns the handle id as read after release.
   */
  public int uninitHandle(){
	  VoiceWakeSDK.release(voiceWakeHandle);
	  voiceWakeHandleId = voiceWakeHandle.getHandleId();
	  return voiceWakeHandleId;
  }
  
  private class WakeProcessor implements Runnable{

	@Override
	public void run() {
		byte[] data = null;
	    while(isRunning){
	    	try {
				// take blocks until audio arrives; an interrupt from stopProcess lands here, and
				// continue goes back to the isRunning check so the loop ends.
				data = voicedataQueue.take();
			} catch (InterruptedException e) {
				e.printStackTrace();
				continue;
			}
	    	// The length is half the byte count, so a 4096-byte array is passed as 2048.
	    	process(data, data.length/2);
	    	try  
            {  
    	        Thread.sleep(50);
    	    } catch (InterruptedException e) {  
                    e.printStackTrace();  
    	    }  
	    }
	    process(null, 0);
	}

  }
  
  private Runnable processWorker = new WakeProcessor();
  
  /**
   * Only non-null arrays reach the SDK.
   */
  private void process(byte[] pcm, int length){
	  if (pcm != null) {
		  VoiceWakeSDK.process(voiceWakeSession, pcm, length);
	  }
  }

}
