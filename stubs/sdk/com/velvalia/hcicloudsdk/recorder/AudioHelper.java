/* Stand-in for the speech SDK's audio helper. */
package com.velvalia.hcicloudsdk.recorder;

public class AudioHelper {
    public static AudioSource newAudioSource(AudioBuffer buffer) {
        return new AudioSource(buffer);
    }
}
