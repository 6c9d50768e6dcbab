package com.ts.tts_touch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;

import com.tortafen.model.TtsRepository;
import com.tortafen.model.VrRepository;
import com.tortafen.vr.model.AnalyticsRepository;
import com.velvalia.utility.Recorder;
import com.velvalia.utility.WakeAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import standin.CarApps;

/**
 * The service started as the head unit starts it, with the car apps' stand-ins, and driven from
 * behind the licence check.
 */
class VoiceAssistant {
    final Application application = RuntimeEnvironment.getApplication();
    final CarApps carApps = new CarApps(application, true);
    private static VoiceAssistant previous;
    final TouchService service;

    VoiceAssistant() {
        if (previous != null) {
            previous.end();
        }
        previous = this;
        service = Robolectric.buildService(TouchService.class).create().startCommand(0, 1).get();
    }

    /** Runs what follows the accepted licence: VR ready. */
    VoiceAssistant ready() {
        CarApps.ttsEngineReady();
        idle();
        call("selectMultiRecog", new Class<?>[]{boolean.class}, false);
        idle();
        return this;
    }

    void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the other threads and the main looper run until the condition holds; the looper clock
     * goes on with the time, so that delayed messages, of background loopers too, come due.
     */
    void await(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Gives the recogniser the test's own credential for the cloud-speech stand-in. */
    VoiceAssistant listening() throws Exception {
        vrRepository().init(service, com.tortafen.model.SpeechCredential.key());
        Thread.sleep(1500);
        return this;
    }

    /** A finger on the window: down, moved by dx/dy, up. */
    void touch(float dx, float dy) {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        View window = window();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        if (dx != 0 || dy != 0) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        idle();
    }

    int panelResId() {
        View panel = window().findViewById(R.id.vr_layout);
        return panel.getBackground() == null ? 0 : shadowOf(panel.getBackground()).getCreatedFromResId();
    }

    boolean isWakePage() {
        return window().findViewById(R.id.smallIcon).getVisibility() == View.VISIBLE;
    }

    /** Hands the service the action that the recogniser made of what was said. */
    void say(String text) {
        call("analyze", new Class<?>[]{AnalyticsRepository.Action.class}, new AnalyticsRepository().analyze(text));
        idle();
    }

    void broadcast(Intent intent) {
        application.sendBroadcast(intent);
        idle();
    }

    List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech shadow = Shadow.extract(tts);
        return new ArrayList<>(shadow.getSpokenTextList());
    }

    String lastSpoken() {
        List<String> spoken = spoken();
        return spoken.isEmpty() ? null : spoken.get(spoken.size() - 1);
    }

    List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    /** The commands sent to the head unit in one domain. */
    List<Intent> commands(String domain) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : broadcasts("com.globalconstant.BROADCAST_SEND_CMD")) {
            if (domain.equals(intent.getStringExtra("domain"))) {
                found.add(intent);
            }
        }
        return found;
    }

    View window() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(application.getSystemService(WindowManager.class));
        return windowManager.getViews().get(0);
    }

    int iconResId() {
        return shadowOf(window().findViewById(R.id.smallIcon).getBackground()).getCreatedFromResId();
    }

    VrRepository vrRepository() {
        return (VrRepository) field(TouchService.class, "vrRepository", service);
    }

    /**
     * The previous test's process is gone on a head unit; here its speech, recogniser, wake engine
     * and microphone reader still run and share the app's static state, so they are stopped.
     */
    private void end() {
        ((TtsRepository) field(TouchService.class, "ttsRepository", service)).stop();
        vrRepository().stop();
        Object wakeUp = field(TouchService.class, "wakeUpRepository", service);
        WakeAdapter adapter = (WakeAdapter) field(wakeUp.getClass(), "wakeAdapter", wakeUp);
        if (adapter != null) {
            adapter.stop();
        }
        Recorder.getInstance().stopRecord();
        try {
            Thread.sleep(200); // the microphone's reader threads finish their last read
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = TouchService.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(service, args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
