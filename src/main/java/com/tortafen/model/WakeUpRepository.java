/*
 * Sets up wake-word detection in a workspace folder under the app's files directory. initHciSys
 * initialises the SDK with the licence. initWakeUp then builds a wake adapter, starts its session
 * and process, and feeds it microphone audio through the shared Recorder. Wake words are posted to
 * the callback on the given looper. stopWakeUp stops recording and empties the adapter's queue;
 * reStartWakeup empties the queue and records again.
 */
package com.tortafen.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvalia.model.WakeUpWord;
import com.velvalia.model.callback.WakeEventListener;
import com.velvalia.utility.HciCloudAdapter;
import com.velvalia.utility.Recorder;
import com.velvalia.utility.WakeAdapter;

import java.io.File;

/**
 * Wake-word listening: the speech SDK is initialised with the wake licence, then the wake engine
 * hears the microphone and reports each wake word on the given looper.
 */
public class WakeUpRepository {

    public interface OnWakeupCallback {
        void onWakeup(String result);
    }

    private static final String WORKSPACE = "voicewake";

    private WakeAdapter wakeAdapter;

    public int initHciSys(Context context, String wakeLicense) {
        return new HciCloudAdapter().init(context, getWorkspace(context), wakeLicense, context.getPackageName());
    }

    public void initWakeUp(Context context, Looper looper, OnWakeupCallback callback) {
        final Handler handler = new Handler(looper);
        WakeAdapter adapter = new WakeAdapter(getWorkspace(context));
        adapter.setWakeEventListener(new WakeEventListener() {
            @Override
            public void OnVadHead() {
            }

            @Override
            public void OnVadTail() {
            }

            @Override
            public void OnWakeUp(final WakeUpWord word) {
                handler.post(() -> callback.onWakeup(word.getWord()));
            }
        });
        // On a negative code from handle or session setup, nothing is kept and recording is not
        // started, so wakeAdapter stays as it was.
        if (adapter.initHandle() < 0 || adapter.startSession() < 0) {
            return;
        }
        adapter.startProcess();
        // Stored only after a full start, so reStartWakeup does nothing until a start has
        // succeeded.
        wakeAdapter = adapter;
        Recorder.getInstance().setCallBack(adapter::putQueue);
        Recorder.getInstance().startRecord();
    }

    public void reStartWakeup(Context context, Looper looper) {
        if (wakeAdapter == null) {
            return;
        }
        // Drops audio queued before the pause so the engine starts on fresh input; the context and
        // looper are not used.
        wakeAdapter.clearQueue();
        Recorder.getInstance().startRecord();
    }

    public void stopWakeUp() {
        Recorder.getInstance().stopRecord();
        if (wakeAdapter != null) {
            wakeAdapter.clearQueue();
        }
    }

    private static String getWorkspace(Context context) {
        File workspace = new File(context.getFilesDir(), WORKSPACE);
        // mkdirs returns false when the folder already exists; the result is ignored, and the path
        // is returned either way.
        workspace.mkdirs();
        return workspace.getAbsolutePath();
    }
}
