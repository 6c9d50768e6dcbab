/* Stand-in for the speech SDK's recogniser input, read from an AudioBuffer. */
package com.velvalia.hcicloudsdk.recorder;

public class AudioSource {
    final AudioBuffer buffer;

    AudioSource(AudioBuffer buffer) {
        this.buffer = buffer;
    }
}
