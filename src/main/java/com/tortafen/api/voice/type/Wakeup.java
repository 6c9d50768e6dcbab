/*
 * Resolves recognized speech text to a wake-up setting action by asking the parser about four
 * types in order (set threshold, get threshold, set name, get name) and returning the first
 * non-null result, or null if none match.
 */
package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Wakeup {

    public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException {
        // Null or empty text is rejected with IllegalStateException, so the lookups below are only
        // reached with non-empty text.
        if ((_asrText == null) || (_asrText.isEmpty())) {
            throw new IllegalStateException("Local asr text can not null or empty.");
        }

        // Each set type is tried before its matching get type, so text the parser accepts for both
        // resolves to the set action.
        LocalAsrVoiceAction voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_WAKEUP_SET_THRESHOLD);
        if (voiceAction != null) {
            return voiceAction;
        }

        voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_WAKEUP_GET_THRESHOLD);
        if (voiceAction != null) {
            return voiceAction;
        }

        voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_WAKEUP_SET_NAME);
        if (voiceAction != null) {
            return voiceAction;
        }

        voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_WAKEUP_GET_NAME);
        if (voiceAction != null) {
            return voiceAction;
        }

        return null;
    }

}
