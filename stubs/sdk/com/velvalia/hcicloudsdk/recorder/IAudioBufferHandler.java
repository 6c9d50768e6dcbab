/* Stand-in for the speech SDK's audio-buffer callbacks. */
package com.velvalia.hcicloudsdk.recorder;

public interface IAudioBufferHandler {
    int getFlags();

    void onBufferFull();

    class Skeleton implements IAudioBufferHandler {
        public int getFlags() {
            return 0;
        }

        public void onBufferFull() {
        }
    }
}
