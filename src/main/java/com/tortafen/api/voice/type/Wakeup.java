package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Wakeup {

    /**
     * Null or empty text throws before any lookup. Types 996 to 999 are tried in ascending order,
     * and the first non-null result wins.
     */
    public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException {
        if ((_asrText == null) || (_asrText.isEmpty())) {
            throw new IllegalStateException("Local asr text can not null or empty.");
        }

        LocalAsrVoiceAction vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 996);
        if (vao1 != null) {
            return vao1;
        }

        vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 997);
        if (vao1 != null) {
            return vao1;
        }

        vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 998);
        if (vao1 != null) {
            return vao1;
        }

        vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 999);
        if (vao1 != null) {
            return vao1;
        }

        // Null means none of the four types matched.
        return null;
    }

}
