package com.ts.tts_touch;

/**
 * DO NOT USE.
 */
public class DataBindingTriggerClass {
}
