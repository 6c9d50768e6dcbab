/* Stand-in for the speech SDK's audio buffer: holds up to maxMillis of samples. */
package com.velvalia.hcicloudsdk.recorder;

import java.nio.ShortBuffer;

public class AudioBuffer {
    private final ShortBuffer samples;
    private final IAudioBufferHandler handler;

    public AudioBuffer(int numChannels, int sampleRate, int bits, int maxMillis, IAudioBufferHandler handler) {
        this.samples = ShortBuffer.allocate((int) ((long) numChannels * sampleRate * maxMillis / 1000));
        this.handler = handler;
    }

    public Writer lockWrite() {
        return new Writer();
    }

    public void close() {
        samples.clear();
    }

    public class Writer {
        public ShortBuffer buffer() {
            return samples;
        }

        public void unlock(boolean abort) {
            if (!samples.hasRemaining()) {
                handler.onBufferFull();
            }
        }
    }
}
