/*
 * Records 16 kHz mono 16-bit PCM from the microphone and hands each chunk to one registered
 * callback on a background thread. getInstance returns the single shared instance, created on the
 * first call. startRecord builds the AudioRecord if needed, starts it and spawns a read thread.
 * stopRecord only clears the volatile mIsRecording flag; the thread then leaves its loop, stops
 * and releases the recorder and sets mRecorder to null. The next startRecord waits for that thread
 * and then builds a new recorder.
 */
package com.velvalia.utility;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.tortafen.fft.calculators.AudioCalculator;

public class Recorder {
    /**
     * onData runs on the read thread and receives a new copy of the buffer for each read, so the
     * receiver may keep it.
     */
    public interface CallBack{
        public void onData(byte[] data);
    }
    private final static String TAG = "Recorder";

    /**
     * Volatile so the read thread sees the false written by stopRecord on another thread.
     */
    private volatile boolean mIsRecording;
    private static Recorder mInstance;
    private AudioRecord mRecorder;
    private int mMinBufferSize;
    private CallBack mCallBack;
    private AudioCalculator audioCalculator = new AudioCalculator();
    private Thread mReadThread;

    private Recorder() {
    }

    public static Recorder getInstance() {
        if (mInstance == null) {
            mInstance = new Recorder();
        }

        return mInstance;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void startRecord() {
        // After stopRecord the last read thread first releases its recorder, so the new one is
        // built fresh.
        if (!mIsRecording && mReadThread != null) {
            try {
                mReadThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mRecorder == null) {
            initRecorder();
        }

        // A second startRecord while already recording returns here, so no second read thread is
        // started.
        if (mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            Log.e(TAG, "AudioRecord is recording");
            return;
        }

        // The flag is set before startRecording, so the catch below has to clear it again.
        mIsRecording = true;

        try {
            mRecorder.startRecording();
        } catch (IllegalStateException e) {
            // No microphone: nothing is read, and the next startRecord builds a new recorder.
            e.printStackTrace();
            mIsRecording = false;
            mRecorder.release();
            mRecorder = null;
            return;
        }
        startReadVoiceData();
    }

    public void stopRecord() {
        mIsRecording = false;
    }

    private void initRecorder() {
        Log.d(TAG, "initRecorder");
        // The minimum buffer size only sizes the recorder's internal buffer; the read thread reads
        // in 4096-byte chunks.
        mMinBufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO,AudioFormat.ENCODING_PCM_16BIT);
        mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, mMinBufferSize);
    }

    private void startReadVoiceData() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 4096 bytes hold 2048 16-bit samples, about 128 ms of audio at 16000 Hz, and each
                // read is followed by a 10 ms sleep.
                final int size = 4096 ;
                byte[] buffer = new byte[size];
                while (mIsRecording) {
                    if (mRecorder != null) {
                        mRecorder.read(buffer, 0, buffer.length);
                        if (mCallBack != null) {
                            // Cloning keeps the next read from overwriting data a callback still
                            // holds.
                            mCallBack.onData(buffer.clone());
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This cleanup runs on the read thread after the loop; an IllegalStateException is
                // caught, so mRecorder is still set to null and startRecord can build a new one.
                try {
                    if (mRecorder != null) {
                        mRecorder.stop();
                        mRecorder.release();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mRecorder = null;
                Log.d(TAG, "录音已停止");
            }
        };

        mReadThread = new Thread(runnable);
        mReadThread.start();
    }

    // Scales 16-bit little-endian PCM samples in place, clamping to the short range
    private byte[] gain(byte[] data, int length, double gain) {
        // The low byte is masked with 0xff while the high byte keeps its sign when shifted, giving
        // a signed sample: bytes 0x00, 0xC0 are -16384, which with gain 3.0 becomes -49152 and is
        // clamped to 0x00, 0x80 (-32768), while 0x10, 0x00 with gain 2.0 becomes 32 and is written
        // as 0x20, 0x00. length must be even and within data.
        for (int i = 0; i < length; i += 2) {
            float vol = (float) ((data[i] & 0xff
                    | data[i + 1] << 8) * gain);

            if (vol >= Short.MAX_VALUE) {
                data[i] = (byte) 0xff;
                data[i + 1] = (byte) 0x7f;
            } else if (vol <= Short.MIN_VALUE) {
                data[i] = 0;
                data[i + 1] = (byte) 0x80;
            } else {
                int sample = (int) (vol + 0.5F);
                data[i] = (byte) (sample & 0xff);
                data[i + 1] = (byte) (sample >> 8 & 0xff);
            }
        }
        return data;
    }

}
