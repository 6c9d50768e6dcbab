/*
 * A lazily created single instance whose setTimerComplete clears the start flag and resets the
 * count; the count is static, so every instance shares it.
 */
package com.ts.tts_touch;

public class VrRestartTimer {
    static VrRestartTimer instance;

    boolean isStartVrInitTimer = false;
    static int timerCount = 0;

    public static VrRestartTimer getInstance() {
        VrRestartTimer result = instance;
        if (result == null) {
            result = new VrRestartTimer();
            instance = result;
        }
        return result;
    }

    public void setTimerComplete() {
        isStartVrInitTimer = false;
        timerCount = 0;
    }

}
