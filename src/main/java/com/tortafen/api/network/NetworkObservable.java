/*
 * Polls a URL on a daemon thread until it answers, then notifies observers on the main looper and
 * passes them the URL. Callers take the shared instance, set the ping URL and start the task. The
 * task copies the URL when it starts, so a later setPingUrl only affects the next task. While a
 * polling thread is alive, further starts return at once.
 */
package com.tortafen.api.network;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Observable;

/**
 * Tells its observers, on the main thread, once the ping URL answers.
 */
public class NetworkObservable extends Observable {

    private static final long POLL_INTERVAL_MS = 3000;
    private static final int TIMEOUT_MS = 3000;

    private static NetworkObservable instance;

    private String pingUrl;
    private Thread task;

    /**
     * The context is not used; the first caller creates the single instance under the class lock.
     */
    public static synchronized NetworkObservable getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkObservable();
        }
        return instance;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public synchronized void executeConnectNetworkTask(Context context) {
        // A finished thread is replaced by a new one, but a live one is never doubled.
        if (task != null && task.isAlive()) {
            return;
        }
        final Handler mainHandler = new Handler(context.getMainLooper());
        final String url = pingUrl;
        task = new Thread(() -> {
            while (!isReachable(url)) {
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
            mainHandler.post(() -> {
                // Observable.notifyObservers does nothing unless setChanged was called first.
                setChanged();
                notifyObservers(url);
            });
        }, "NetworkObservable");
        task.setDaemon(true);
        task.start();
    }

    private static boolean isReachable(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status code, even an error, counts as an answer; only an IOException such as a
            // timeout returns false.
            connection.getResponseCode();
            connection.disconnect();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
