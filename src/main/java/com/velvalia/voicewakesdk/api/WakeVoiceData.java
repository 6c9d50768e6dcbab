package com.velvalia.voicewakesdk.api;

/**
 * One queued chunk of wake-engine audio.
 */
public class WakeVoiceData {
}
