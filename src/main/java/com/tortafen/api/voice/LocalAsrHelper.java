/*
 * Forwards recognized speech text to the LocalAsrResultParser held in mLocalAsrResultParser, which
 * turns it into a voice action.
 */
package com.tortafen.api.voice;

import android.content.Context;

public class LocalAsrHelper {
    LocalAsrResultParser mLocalAsrResultParser;
    Context mContext;

    public LocalAsrHelper(Context context) {
        mContext = context;
    }

    public LocalAsrVoiceAction getVoiceAction(Context context, String result) throws IllegalStateException, VoiceActionNotFoundException {
        return mLocalAsrResultParser
                .getVoiceAction(context, result);
    }
}
