/* Stand-in for the speech SDK's recorder callback. */
package com.velvalia.hcicloudsdk.recorder;

public interface AudioRecorderListener {
    boolean onRead(short[] samples, int numChannels, int sampleRate, long sampleIndex);
}
