/*
 * Runs one speech-recognition session. start parses the comma-separated config and tells the
 * listener, builds an AudioBuffer from audioFormat, has the subclass's AudioRecorder write
 * captured samples into it, then picks a recognizer from capkey and realtime and starts it
 * asynchronously over that buffer. Recognizer events come back through asrHandler, which passes
 * them to the listener; on an ending event it drops the recognizer, stops the recorder, closes the
 * buffer and reports a finish code. Public entry points and handler callbacks all lock this
 * instance, and state goes UNINITIALIZED, STARTED, STOPPING, then back to UNINITIALIZED.
 */
package com.velvalia.hcicloudsdk.recorder;

import com.velvalia.hcicloudsdk.common.asr.AsrCommon;
import com.velvalia.hcicloudsdk.common.asr.AsrFreetalk;
import com.velvalia.hcicloudsdk.common.asr.AsrFreetalkRT;
import com.velvalia.hcicloudsdk.common.asr.AsrGrammar;
import com.velvalia.hcicloudsdk.common.asr.AsrResult;
import com.velvalia.hcicloudsdk.common.asr.IAsrHandler;
import com.velvalia.hcicloudsdk.common.utils.CloudLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public abstract class AsrRecorder {
	public final static int REPORT_AUDIO_OFF = 0, REPORT_AUDIO_ONLY = 1, REPORT_AUDIO_AND_LEVEL = 2;
	/**
	 * Holds one of the REPORT_AUDIO_* values; setAudioReportMethod rejects any other int with
	 * IllegalArgumentException.
	 */
	int audioReportMethod = REPORT_AUDIO_OFF;

	protected final AsrRecorderListener listener;

	public final static int UNINITIALIZED = 0, STARTED = 1, STOPPING = 2;
	/**
	 * Every path that calls listener.onFinish also sets this back to UNINITIALIZED, which lets
	 * start be called again.
	 */
	private int state = UNINITIALIZED;

	/**
	 * Recognizer of the running session; null before start creates one and after cancelAsr, and
	 * asrHandler ignores callbacks from any recognizer that is not this one.
	 */
	private AsrCommon currentAsr = null;
	private AudioBuffer audioBuffer = null;

	private AudioRecorder audioRecorder = null;

	private HashMap<String, String> config = null;

	/** 保存监听器 */
	public AsrRecorder(AsrRecorderListener listener) {
		this.listener = listener;
	}

	/**
	 * Called once per start, after the buffer exists; anything it throws is reported as a device
	 * error at step createAudioRecorder.
	 */
	abstract protected AudioRecorder createAudioRecorder();

	public int getState() {
		return state;
	}

	public void setAudioReportMethod(int method) {
		if (method != REPORT_AUDIO_OFF && method != REPORT_AUDIO_ONLY && method != REPORT_AUDIO_AND_LEVEL)
			throw new IllegalArgumentException();
		audioReportMethod = method;
	}

	/** 启动识别流程
	 * 
	 * @param config
	 *            识别所需的config字符串 格式形如:
	 *            "capkey=asr.cloud.freetalk,audioFormat=pcm16k16bit"
	 * @param asrParams
	 *            传给识别器的附加参数
	 * @param language
	 *            传给识别器的识别语言
	 * @param contextObj
	 *            传给识别器的附加对象
	 * @return 是否成功启动识别流程 */
	public synchronized boolean start(String config, String asrParams,
			String language, String contextObj) {
		// A second start before the session finishes is rejected rather than replacing the running
		// one.
		if (getState() != UNINITIALIZED)
			throw new IllegalStateException();
		state = STARTED;

		this.config = AsrCommon.parseConfig(config);
		// realtime defaults to yes in both the map and the string later given to startAsync;
		// "capkey=asr.cloud.freetalk" becomes "capkey=asr.cloud.freetalk,realtime=yes", which is
		// not "rt", so AsrFreetalk is chosen.
		if (!this.config.containsKey("realtime")) {
			this.config.put("realtime", "yes");
			config += ",realtime=yes";
		}
		listener.onStart(this);
		// The listener may call stop inside onStart; with no recognizer yet, stop reports finish
		// code 1 and resets state, so start gives up here.
		if (getState() != STARTED)
			return false;

		// Names the stage that failed, for onDeviceError.
		String step = "";
		
		try {
			step = "createAudioBuffer";
			
			int numChannels =  1;
			int sampleRate = 16000;
			int bits = 16;
			// 只支持单通道
			String audioFormat = this.config.get("audioFormat");
			// Null or empty means 16000 Hz at 16 bits; any other unlisted name throws, which the
			// catch reports as step createAudioBuffer, code 1, then finish code 4.
			if (audioFormat == null || audioFormat.equals("") ||
					audioFormat.equals("pcm16k16bit"))
			{
				sampleRate = 16000;
				bits = 16;
			}
			else if (audioFormat.equals("pcm16k8bit"))
			{
				sampleRate = 16000;
				bits = 8;
			}
			else if (audioFormat.equals("pcm8k16bit"))
			{
				sampleRate = 8000;
				bits = 16;
			}
			else if (audioFormat.equals("pcm8k8bit"))
			{
				sampleRate = 8000;
				bits = 8;
			}
			else if (audioFormat.equals("pcm11k16bit"))
			{
				sampleRate = 11025;
				bits = 16;
			}
			else if (audioFormat.equals("pcm11k8bit"))
			{
				sampleRate = 11025;
				bits = 8;
			}
			else if (audioFormat.equals("pcm22k16bit"))
			{
				sampleRate = 22050;
				bits = 16;
			}
			else if (audioFormat.equals("pcm22k8bit"))
			{
				sampleRate = 22050;
				bits = 8;
			}
			else if (audioFormat.equals("pcm44k16bit"))
			{
				sampleRate = 44100;
				bits = 16;
			}
			else if (audioFormat.equals("pcm44k8bit"))
			{
				sampleRate = 44100;
				bits = 8;
			}
			else
			{
				throw new RuntimeException("unsupported audio format: " + audioFormat);
			}
			
			audioBuffer = new AudioBuffer(numChannels, sampleRate, bits, 60000, bufferHandler);

			step = "createAudioRecorder";
			
			audioRecorder = createAudioRecorder();

			step = "startRecorder";
			
			// The anonymous listener needs a final local, and it keeps pointing at this buffer
			// after releaseBuffer clears the field.
			final AudioBuffer buffer = audioBuffer;
			audioRecorder.start(new AudioRecorderListener() {
				public boolean onRead(short[] samples, int numChannels, int sampleRate, long sampleIndex) {
					// Samples are written under the buffer's write lock; unlock gets true only
					// when put threw, and onRead returns true either way.
					AudioBuffer.Writer w = buffer.lockWrite();
					boolean success = false;
					try {
						w.buffer().put(samples);
						success = true;
					} finally {
						w.unlock(!success);
					}
					return true;
				}
			});
		} catch (Exception e) {
			// Other exceptions report code 1 with the bare step name; a DeviceException adds its
			// message to the step and supplies its own code.
			int errorCode = 1;
			if (e instanceof AudioRecorder.DeviceException) {
				step += ": " + e.getMessage();
				errorCode = ((AudioRecorder.DeviceException) e).errorCode;
			}
			listener.onDeviceError(this, step, errorCode);
			listener.onFinish(this, 4);
			// Cleanup runs after the listener is told; stopRecorder and releaseBuffer skip fields
			// that are still null when the failure came early.
			state = UNINITIALIZED;

			stopRecorder();
			releaseBuffer();
			return false;
		}

		// 创建适当的识别器
		AsrCommon asr;
		// A missing capkey becomes empty, which matches no prefix and ends with finish code 5
		// below.
		String capkey = this.config.containsKey("capkey") ? this.config.get("capkey") : "";
		// Only realtime=rt selects the streaming recognizer, and only for cloud freetalk keys.
		boolean isAsrRealtime = "rt".equals(this.config.get("realtime"));
		if (isAsrRealtime) {
			if (capkey.startsWith("asr.cloud.freetalk")) {
				asr = new AsrFreetalkRT(asrHandler);
			} else {
				asr = null;
			}
		} else {
			if (capkey.startsWith("asr.cloud.freetalk")
				|| capkey.startsWith("asr.local.freetalk")) {
				asr = new AsrFreetalk(asrHandler);
			} else if (capkey.startsWith("asr.local.grammar")
				|| capkey.startsWith("asr.cloud.grammar")) {
				asr = new AsrGrammar(asrHandler);
			} else {
				asr = null;
			}
		}

		// A capability key that no recognizer handles ends the session as a recognition error.
		if (asr == null) {
			stopRecorder();
			releaseBuffer();
			listener.onFinish(this, 5);
			state = UNINITIALIZED;
			return false;
		}

		// Set before startAsync so asrHandler accepts this recognizer's callbacks; the recognizer
		// gets the config string with any added realtime=yes.
		currentAsr = asr;
		asr.startAsync(AudioHelper.newAudioSource(audioBuffer), config,
				asrParams, language, contextObj);
		return true;
	}

	/** 停止采集数据与停止识别流程
	 *
	 * @param force true 立即取消识别流程
	 * 				false 只停止录音 识别流程继续 */
	public synchronized void stop(boolean force) {
		if (getState() == UNINITIALIZED)
			return;
		// Read before state changes, so a repeated non-forced stop does not call onStopping again.
		boolean isStopping = getState() == STOPPING;

		// Capture stops in every branch, even when recognition is left running.
		stopRecorder();

		if (currentAsr == null) {
			// 识别器尚未创建
			listener.onFinish(this, 1);
			state = UNINITIALIZED;
		} else {
			state = STOPPING;

			if (force) {
				// State is already STOPPING here, so cancel drops the recognizer and reports
				// finish code 1.
				cancel();
			} else if (!isStopping) {
				listener.onStopping(this);
			}
		}

		// The buffer is closed in every branch, including a non-forced stop where the recognizer
		// is still running.
		releaseBuffer();
	}

	/** 取消识别流程 只能在stop调用之后调用 */
	public synchronized void cancel() {
		// STARTED is rejected because stop must come first; from STOPPING the recognizer is
		// dropped and finish code 1 reported.
		if (getState() == UNINITIALIZED)
			return;
		else if (getState() == STARTED)
			throw new IllegalStateException();

		if (getState() == STOPPING) {
			cancelAsr();
			listener.onFinish(this, 1);
			state = UNINITIALIZED;
		}
	}

	/**
	 * Clears the field before stopping, so a second call, or one after an early start failure,
	 * does nothing.
	 */
	private void stopRecorder() {
		AudioRecorder r = audioRecorder;
		audioRecorder = null;
		if (r != null)
			r.stop();
	}

	/**
	 * Same clear-then-close order as stopRecorder, so repeated calls close the buffer only once.
	 */
	private void releaseBuffer() {
		AudioBuffer b = audioBuffer;
		audioBuffer = null;
		if (b != null)
			b.close();
	}

	/**
	 * Clearing currentAsr first makes asrHandler ignore any callback the cancelled recognizer
	 * still sends.
	 */
	private void cancelAsr() {
		AsrCommon asr = currentAsr;
		currentAsr = null;
		if (asr != null) {
			asr.cancelAsync();
		}
	}

	private final IAudioBufferHandler bufferHandler = new IAudioBufferHandler.Skeleton() {
		public int getFlags() {
			return 8;
		}

		// Left empty, so a full buffer triggers nothing in this class.
		public void onBufferFull() {
		}
	};

	/**
	 * Each ending path runs cancelAsr, stopRecorder and releaseBuffer, then reports a finish code
	 * and resets state; if a listener callback throws, the stack trace is logged and the listener
	 * gets onException plus finish code 6.
	 */
	private final IAsrHandler asrHandler = new IAsrHandler.Skeleton() {
		public void onError(AsrCommon asr, String desc, int code) {
			synchronized (AsrRecorder.this) {
				if (currentAsr != asr)
					return;

				// Finish code 5 unless the listener's onRecogError throws, which turns it into 6.
				int result = 5;
				try {
					listener.onRecogError(AsrRecorder.this, desc, code);
				} catch (Exception e) {
					StringWriter bufferString = new StringWriter();
					PrintWriter printWriter = new PrintWriter(bufferString);
					e.printStackTrace(printWriter);

					CloudLog.e(logTag, bufferString.toString());

					listener.onException(AsrRecorder.this, e);
					result = 6;
				}
				cancelAsr();
				stopRecorder();
				releaseBuffer();
				listener.onFinish(AsrRecorder.this, result);
				state = UNINITIALIZED;
			}
		}

		public void onException(AsrCommon asr, Exception e) {
			synchronized (AsrRecorder.this) {
				if (currentAsr != asr)
					return;

				StringWriter bufferString = new StringWriter();
				PrintWriter printWriter = new PrintWriter(bufferString);
				e.printStackTrace(printWriter);

				CloudLog.e(logTag, bufferString.toString());
				listener.onException(AsrRecorder.this, e);
				cancelAsr();
				stopRecorder();
				releaseBuffer();
				listener.onFinish(AsrRecorder.this, 6);
				state = UNINITIALIZED;
			}
		}

		public void onResult(AsrCommon asr, AsrResult result) {
			synchronized (AsrRecorder.this) {
				if (currentAsr != asr)
					return;

				try {
					// A result does not end the session; only an exception from the listener does.
					listener.onRecogResult(AsrRecorder.this, result);
				} catch (Exception e) {
					StringWriter bufferString = new StringWriter();
					PrintWriter printWriter = new PrintWriter(bufferString);
					e.printStackTrace(printWriter);

					CloudLog.e(logTag, bufferString.toString());
					listener.onException(AsrRecorder.this, e);
					cancelAsr();
					stopRecorder();
					releaseBuffer();
					listener.onFinish(AsrRecorder.this, 6);
					state = UNINITIALIZED;
				}
			}
		}

		public boolean onNoVoiceInput(AsrCommon asr, int duration) {
			synchronized (AsrRecorder.this) {
				if (currentAsr != asr)
					return false;

				boolean result;
				try {
					result = listener.onNoVoiceInput(AsrRecorder.this, duration);
				} catch (Exception e) {
					StringWriter bufferString = new StringWriter();
					PrintWriter printWriter = new PrintWriter(bufferString);
					e.printStackTrace(printWriter);

					CloudLog.e(logTag, bufferString.toString());
					listener.onException(AsrRecorder.this, e);
					cancelAsr();
					stopRecorder();
					releaseBuffer();
					listener.onFinish(AsrRecorder.this, 6);
					state = UNINITIALIZED;
					return false;
				}
				// false ends the session with finish code 2; the listener's answer is also
				// returned to the recognizer.
				if (!result) {
					cancelAsr();
					stopRecorder();
					releaseBuffer();
					listener.onFinish(AsrRecorder.this, 2);
					state = UNINITIALIZED;
				}
				return result;
			}
		}

		public boolean onEndOfVoice(AsrCommon asr) {
			synchronized (AsrRecorder.this) {
				if (currentAsr != asr)
					return false;

				boolean result;
				try {
					result = listener.onEndOfVoice(AsrRecorder.this);

				} catch (Exception e) {
					StringWriter bufferString = new StringWriter();
					PrintWriter printWriter = new PrintWriter(bufferString);
					e.printStackTrace(printWriter);

					CloudLog.e(logTag, bufferString.toString());
					listener.onException(AsrRecorder.this, e);
					cancelAsr();
					stopRecorder();
					releaseBuffer();
					listener.onFinish(AsrRecorder.this, 6);
					state = UNINITIALIZED;
					return false;
				}

				// false ends the session with finish code 3; the listener's answer is returned to
				// the recognizer.
				if (!result) {
					cancelAsr();
					stopRecorder();
					releaseBuffer();
					listener.onFinish(AsrRecorder.this, 3);
					state = UNINITIALIZED;
				}

				return result;
			}
		}

		public void onFinish(AsrCommon asr, int reason) {
			synchronized (AsrRecorder.this) {
				if (currentAsr != asr)
					return;

				// Recognizer reason 0 is reported as 0 and reason 5 as 6; any other reason throws
				// while holding the lock, without telling the listener.
				if (reason == 0) {
					cancelAsr();
					stopRecorder();
					releaseBuffer();
					listener.onFinish(AsrRecorder.this, 0);
					state = UNINITIALIZED;
				} else if (reason == 5) {
					cancelAsr();
					stopRecorder();
					releaseBuffer();
					listener.onFinish(AsrRecorder.this, 6);
					state = UNINITIALIZED;
				} else {
					throw new RuntimeException("should't be here reason = " + reason);
				}
			}
		}

		public void onVoiceBegin(AsrCommon asr) {
			synchronized (AsrRecorder.this) {
				if (currentAsr != asr)
					return;

				try {
					listener.onVoiceBegin(AsrRecorder.this);
				} catch (Exception e) {
					StringWriter bufferString = new StringWriter();
					PrintWriter printWriter = new PrintWriter(bufferString);
					e.printStackTrace(printWriter);

					CloudLog.e(logTag, bufferString.toString());
					listener.onException(AsrRecorder.this, e);
					cancelAsr();
					stopRecorder();
					releaseBuffer();
					listener.onFinish(AsrRecorder.this, 6);
					state = UNINITIALIZED;
				}
			}
		}

		public void onVoiceEnd(AsrCommon asr) {
			synchronized (AsrRecorder.this) {
				if (currentAsr != asr)
					return;
				try {
					listener.onVoiceEnd(AsrRecorder.this);
				} catch (Exception e) {
					StringWriter bufferString = new StringWriter();
					PrintWriter printWriter = new PrintWriter(bufferString);
					e.printStackTrace(printWriter);

					CloudLog.e(logTag, bufferString.toString());
					listener.onException(AsrRecorder.this, e);
					cancelAsr();
					stopRecorder();
					releaseBuffer();
					listener.onFinish(AsrRecorder.this, 6);
					state = UNINITIALIZED;
				}
			}
		}
	};

	/**
	 * Tag for the stack traces asrHandler writes to CloudLog.
	 */
	static String logTag = "AsrRecorder";
}
