package com.tortafen.fft.calculators;

/**
 * Level calculator for recorded audio; the recorder holds one.
 */
public class AudioCalculator {
}
