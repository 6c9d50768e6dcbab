/*
 * Resolves recognized speech text to one of two VelveRa command types, open and TMC, by asking the
 * parser about each and returning the first non-null match, or null.
 */
package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class VelveRa {
	
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		// Null or empty text throws IllegalStateException before the parser is consulted.
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}
		
		// Try each action type in order; the first match wins.
		LocalAsrVoiceAction voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VELVERA_OPEN_CMD);
		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VELVERA_TMC_CMD);
		if (voiceAction != null)
			return voiceAction;

		// Null tells the caller that neither command type matched.
		return null;
	}

}
