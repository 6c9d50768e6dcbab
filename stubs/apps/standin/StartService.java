/*
 * Start program (host part): starts TouchService as the head unit does, with the permissions
 * granted, the overlay allowed and the car apps' stand-ins bound, and prints what happens. The
 * licence server refuses, so the start ends with the fail icon. Run: see README, Start.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.tortafen.aidl.BaseAidlService;
import com.ts.tts_touch.R;
import com.ts.tts_touch.TouchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartService {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        new CarApps(application, true);
        TouchService service = Robolectric.buildService(TouchService.class).create().get();
        CarApps.ttsEngineReady();
        service.onStartCommand(new Intent(application, TouchService.class), 0, 1);
        ShadowLooper.idleMainLooper();

        System.out.println("bound navigation engine: " + BaseAidlService.isNaviKingAidlConnected);
        System.out.println("bound main UI: " + BaseAidlService.isItsCommonAidlConnected);
        System.out.println("bound streaming app: " + BaseAidlService.isBrivalorAidlConnected);
        System.out.println("wake licence accepted: " + service.isInitVRSuccess());
        ShadowWindowManagerImpl windowManager = Shadow.extract(application.getSystemService(WindowManager.class));
        View window = windowManager.getViews().get(0);
        View icon = window.findViewById(R.id.smallIcon);
        System.out.println("window icon: " + application.getResources().getResourceEntryName(
                shadowOf(icon.getBackground()).getCreatedFromResId()));
        ShadowTextToSpeech tts = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        System.out.println("spoken: " + tts.getSpokenTextList());
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            System.out.println("broadcast: " + intent.getAction() + " " + intent.getExtras());
        }
        System.out.println("window picture: " + Screen.capture(window, 200, 200, "service-window"));
    }
}
