/*
 * Stand-in for the wake engine's natives (VoiceWakeSDK_OLD). Handles and sessions get ids and
 * lose them on release and stop. It hears no words: a chunk of 16-bit PCM loud enough (RMS above
 * LOUD_RMS) counts as voice beginning and as the first wake word (index 0) with a score of 80.
 */
package standin;

import com.velvalia.voicewakesdk.api.VoiceWakeCallback;
import com.velvalia.voicewakesdk.api.VoiceWakeEvent;
import com.velvalia.voicewakesdk.api.VoiceWakeHandle;
import com.velvalia.voicewakesdk.api.VoiceWakeParam;
import com.velvalia.voicewakesdk.api.VoiceWakeSDK_OLD;
import com.velvalia.voicewakesdk.api.VoiceWakeSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

@Implements(VoiceWakeSDK_OLD.class)
public class ShadowVoiceWakeSDK_OLD {
    static final double LOUD_RMS = 3000;
    private static final int SAMPLE_RATE = 16000;
    private static int nextId = 1;
    private static final Map<Integer, VoiceWakeCallback> sessions = new HashMap<>();

    @Resetter
    public static synchronized void reset() {
        sessions.clear();
    }

    @Implementation
    protected static String GetPath() {
        return "";
    }

    @Implementation
    protected static synchronized int init(String configFilePath, VoiceWakeHandle handle) {
        handle.setHandleId(nextId++);
        return 0;
    }

    @Implementation
    protected static String getVersion(VoiceWakeHandle handle) {
        return "stand-in";
    }

    @Implementation
    protected static synchronized int startSession(VoiceWakeHandle handle, VoiceWakeCallback callback, VoiceWakeSession session) {
        if (handle.getHandleId() == VoiceWakeHandle.INVALID_HANDLE_ID) {
            return -1;
        }
        session.setSessionId(nextId++);
        sessions.put(session.getSessionId(), callback);
        return 0;
    }

    @Implementation
    protected static int process(VoiceWakeSession session, byte[] pcm, int nPCMLen) {
        VoiceWakeCallback callback;
        synchronized (ShadowVoiceWakeSDK_OLD.class) {
            callback = sessions.get(session.getSessionId());
        }
        if (callback == null) {
            return -1;
        }
        int samples = Math.min(nPCMLen, pcm.length / 2);
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        if (samples > 0 && Math.sqrt(sum / samples) > LOUD_RMS) {
            callback.OnStateChange(new VoiceWakeEvent(VoiceWakeEvent.VOICE_BEGIN));
            callback.OnWakeUp2(0, 80, pcm, 0, samples * 1000 / SAMPLE_RATE);
        }
        return 0;
    }

    @Implementation
    protected static String getParam(VoiceWakeSession session, VoiceWakeParam param) {
        return "";
    }

    @Implementation
    protected static int setParam(VoiceWakeSession session, VoiceWakeParam param, String value) {
        return 0;
    }

    @Implementation
    protected static synchronized int stopSession(VoiceWakeSession session) {
        sessions.remove(session.getSessionId());
        session.setSessionId(VoiceWakeSession.INVALID_SESSION_ID);
        return 0;
    }

    @Implementation
    protected static int release(VoiceWakeHandle handle) {
        handle.setHandleId(VoiceWakeHandle.INVALID_HANDLE_ID);
        return 0;
    }
}
