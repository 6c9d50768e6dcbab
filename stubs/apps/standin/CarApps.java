/*
 * The head unit around the app under Robolectric: installs the other car apps' stand-ins (the
 * navigation engine, the main UI, the streaming app, which answers a login-status request with
 * its login status, and the phone book), the microphone, and the permissions and overlay grant
 * that the head unit gives the app.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import com.tortafen.aidl.BaseAidlService;
import com.ts.tts_touch.VrModeAgent;
import com.velvera.vr.VrSituation;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

import aidl.api.IKKBOXPlaybackServiceApi;

public class CarApps {
    public static final String NAVI_PACKAGE = "com.tortafen.naviking3d";
    public static final String STREAMING_PACKAGE = "com.skysoft.brivalor.android";

    public final NaviEngine naviEngine = new NaviEngine();
    public final MainUi mainUi = new MainUi();
    public final StreamingPlayer streamingPlayer = new StreamingPlayer();

    public CarApps(Application application, boolean isPermissionGranted) {
        // A fresh process for the app: no connection is known yet and no session runs.
        BaseAidlService.isAidlConnected = false;
        BaseAidlService.isNaviKingAidlConnected = false;
        BaseAidlService.isItsCommonAidlConnected = false;
        BaseAidlService.isBrivalorAidlConnected = false;
        IKKBOXPlaybackServiceApi.clearAidl();
        VrModeAgent.setCurVrMode(VrModeAgent.WAKEUP_MODE);
        VrModeAgent.setVrWakeupMode(VrModeAgent.TOUCH_AND_VOICE);
        VrSituation.setSituation(VrSituation.DEFAULT);
        if (isPermissionGranted) {
            shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        }
        ShadowSettings.setCanDrawOverlays(true);
        bind(application, "com.tortafen.action.vr", NAVI_PACKAGE, "com.tortafen.service.EngineService", naviEngine);
        bind(application, "android.intent.action.MAIN_UI", "com.ts.MainUI", "com.ts.main.common.MainUI", mainUi);
        bind(application, "android.intent.action.MAIN_UI", STREAMING_PACKAGE, "com.brivalor.service.BRIVALORService", streamingPlayer);
        install(application, NAVI_PACKAGE);
        install(application, STREAMING_PACKAGE);
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.sendBroadcast(new Intent("com.kingway.action.brivalor.login.status")
                        .putExtra("BuildInMemberStatus", streamingPlayer.loginStatus));
            }
        }, new IntentFilter("com.kingway.action.brivalor.auto.login.from.vr"));
        PhoneBookProvider.contacts.clear();
        Robolectric.setupContentProvider(PhoneBookProvider.class, PhoneBookProvider.AUTHORITY);
        Microphone.install();
    }

    /**
     * The head unit's speech engine has bound to the last TextToSpeech made: Robolectric's own
     * never reports it.
     */
    public static void ttsEngineReady() {
        ShadowTextToSpeech tts = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** Installs an app with a launcher activity under the given label. */
    public static void installApp(Application application, String pkg, String label) {
        ComponentName component = new ComponentName(pkg, pkg + ".MainActivity");
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(component, launcher);
    }

    private static void bind(Application application, String action, String pkg, String cls, IBinder binder) {
        ComponentName component = new ComponentName(pkg, cls);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setComponent(component), component, binder);
    }

    private static void install(Application application, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(application.getPackageManager()).installPackage(info);
    }
}
