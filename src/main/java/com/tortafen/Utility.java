/*
 * Groups static helpers: a tagged debug log, a background append to a text file gated by a flag,
 * and a storage path lookup that reaches platform methods through reflection. getStoragePath
 * combines the volume list from StorageManager with the vold.path.external_sd system property to
 * pick a path for the EXT, SD or USB mode.
 */
package com.tortafen;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;

public class Utility {

    public static void log(String msg) {
        Log.d("kw_log", msg);
    }

    public static class FileEditor {
        /**
         * Off by default, so the one-argument writeFile writes nothing until this is set to true.
         */
        public static boolean debug = false;

        public static void writeFile(String text) {
            final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/applog.txt";
            FileEditor.writeFile(path, text, debug);
        }

        public static void writeFile(final String path, final String content, boolean flag) {
            if (!flag) { //false
                return;
            }

            // Each call starts its own thread, which opens the file in append mode, adds the
            // content plus a newline and closes it; any I/O error is only printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File file = new File(path);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
                        outputStreamWriter.append(content).append("\n");
                        outputStreamWriter.close();
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public static class FileHelper {

        private static String[] getAllVolumePaths(Context context) {
            try {
                StorageManager sm = null;
                // Below API 23, sm stays null, the reflective call on a null receiver throws, and
                // the catch turns that into a null result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                }
                Class<?> storageManager = StorageManager.class;
                Method method = storageManager.getMethod("getVolumePaths");
                return (String[]) method.invoke(sm);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Cached after the first successful lookup and shared by every later call.
         */
        private static Method getStringPropMethod;

        private static String getSystemPropString(String key, String def) {
            try {
                if (getStringPropMethod == null) {
                    final Class<?> SystemPropertiesClass = Class.forName("android.os.SystemProperties");
                    getStringPropMethod = SystemPropertiesClass.getMethod("get", String.class, String.class);
                }
                if (getStringPropMethod != null) {
                    return (String) getStringPropMethod.invoke(null, key, def);
                }
            } catch (Exception ignored) {
            }
            // Reached on any reflection failure, so callers get def back.
            return def;
        }

        public static String getStoragePath(Context context, String mode) {
            String path = "";
            String[] volumePaths = getAllVolumePaths(context);
            if (volumePaths == null) {
                // No volume list means an empty string for every mode.
                return path;
            }
            // The default "sd" stands for no external SD path and is returned whenever the
            // property lookup falls back.
            String sdPath = getSystemPropString("vold.path.external_sd", "sd");

            if ("EXT".equals(mode) && volumePaths.length > 0) {
                path = volumePaths[0];
            }
            if ("SD".equals(mode) && !"sd".equals(sdPath)) {
                path = sdPath;
            }
            // Example: volumes ["/storage/emulated/0", "/storage/a", "/storage/b"] with sdPath
            // "/storage/a". EXT gives the first, SD gives "/storage/a", and USB skips index 0 and
            // the SD path and keeps the last other volume, "/storage/b". Modes are matched
            // case-sensitively, and unknown modes give "".
            if ("USB".equals(mode)) {
                for (int i = 1; i < volumePaths.length; i++) {
                    if (sdPath.equals("sd")) {
                        path = volumePaths[i];
                    } else {
                        if (!sdPath.equals("sd") && !volumePaths[i].equals(sdPath)) {
                            path = volumePaths[i];
                        }
                    }
                }
            }
            return path;
        }
    }
}
