package com.velvalia.voicewakesdk.api;

/**
 * A state change of the wake engine: 1 when voice begins, 2 when it ends.
 */
public class VoiceWakeEvent {
    public static final int VOICE_BEGIN = 1;
    public static final int VOICE_END = 2;

    private final int value;

    public VoiceWakeEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
