/*
 * Resolves recognized speech text to a general open or close action by asking the parser about
 * each type in a fixed order and returning the first non-null result.
 */
package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Common {
	
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		// Null or empty text fails fast with IllegalStateException, so the parser is never called
		// with it.
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}

		LocalAsrVoiceAction voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_COMMON_OPEN); // Pre-issued In-car package
		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_COMMON_CLOSE); // Pre-issued free
		if (voiceAction != null)
			return voiceAction;

		// Null here means neither type matched; this method reports no match with null rather than
		// by throwing.
		return null;
	}

}
