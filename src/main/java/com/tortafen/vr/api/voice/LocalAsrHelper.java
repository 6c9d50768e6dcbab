/*
 * Reads an asset file into a String using a buffer sized by available() and the platform default
 * charset; on IOException it prints the stack trace and returns an empty string.
 */
package com.tortafen.vr.api.voice;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class LocalAsrHelper {

    public static String loadAssetsJsonText(Context context, String fileName) {

        String json = "";
        try (InputStream is = context.getAssets().open(fileName)) {
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }
}
