package com.tortafen.model;

import com.velvalia.model.WakeUpWord;

import java.util.EnumSet;

/**
 * Tells the wake phrases, which open a voice session, from the command phrases that the wake
 * engine also hears.
 */
public class WakeupCmdAgent {

    private static final EnumSet<WakeUpWord> WAKE_PHRASES = EnumSet.of(
            WakeUpWord.HI_SHUAKIM, WakeUpWord.HI_SHUAKIM2, WakeUpWord.LUKUNIHO, WakeUpWord.OK_GOOGLE);

    public static boolean isNeedWakeup(String result) {
        for (WakeUpWord word : WAKE_PHRASES) {
            if (word.getWord().equals(result)) {
                return true;
            }
        }
        return false;
    }
}
