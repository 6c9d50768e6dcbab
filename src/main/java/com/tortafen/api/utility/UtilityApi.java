/*
 * Static helpers with no shared state: whether an active network is connected, running a shell
 * command and reporting success, checking for a non-empty string, and reading the app's package
 * and version names.
 */
package com.tortafen.api.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shared helpers: the network state, shell commands and the app's own package facts.
 */
public class UtilityApi {

    public static boolean isNetworkWorking(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which counts as no network.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that is present but not connected
        // also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Runs the command through the shell and waits for it; true when it exits with 0.
     */
    public static boolean adbshell(String cmd) {
        try {
            // Stderr is merged into stdout so that one stream carries all of the output.
            Process process = new ProcessBuilder("sh", "-c", cmd).redirectErrorStream(true).start();
            InputStream in = process.getInputStream();
            // The output is drained in full before waitFor, so a command that writes a lot cannot
            // stall on a full pipe.
            while (in.read() != -1) {
            }
            return process.waitFor() == 0;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller, then falls through to return false.
            Thread.currentThread().interrupt();
        }
        return false;
    }

    public static boolean checkStringNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    public static class AppInfo {
        public static String getAppPackageName(Context context) {
            return context.getPackageName();
        }

        public static String getAppVersionName(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
