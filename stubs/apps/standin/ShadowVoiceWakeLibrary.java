/*
 * Stand-in for the wake engine's native libraries: under Robolectric there are none to load.
 */
package standin;

import com.velvalia.voicewakesdk.api.VoiceWakeLibrary;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VoiceWakeLibrary.class)
public class ShadowVoiceWakeLibrary {
    @Implementation
    protected static void init() {
    }
}
