/*
 * Parses a JSON command document and keeps the strings from the "data" array under
 * command.voice_wakeup_word, which getWakeupWord then returns. A null input skips parsing and
 * leaves the array null.
 */
package com.tortafen.vr.api.voice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceCommandManager {

    String[] mWakeupWord;

    public VoiceCommandManager(String voiceCommand) throws JSONException {

        if (voiceCommand == null) return;

        try {
            JSONObject root = new JSONObject(voiceCommand);

            JSONObject command = root.getJSONObject("command");
            mWakeupWord = getCommandByJsonKey(command, "voice_wakeup_word");
        } catch (JSONException e) {
            // Any parse error or missing key is rethrown with this fixed message, so the original
            // message is not kept.
            throw new JSONException("Voice command json format is not correcting.");
        }
    }

    public static String[] getCommandByJsonKey(JSONObject command, String key) throws JSONException {
        JSONObject category = command.getJSONObject(key);
        JSONArray data = category.getJSONArray("data");

        return jsonArray2StringArray(data);
    }

    /**
     * The result has the same length as the input; an element that getString cannot read leaves
     * its slot null.
     */
    public static String[] jsonArray2StringArray(JSONArray jsonArray) {
        int length = jsonArray.length();

        String[] sringArray = new String[length];

        for (int i = 0; i < length; i++) {

            try {
                sringArray[i] = jsonArray.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return sringArray;
    }


    public String[] getWakeupWord() {
        return mWakeupWord;
    }
}
