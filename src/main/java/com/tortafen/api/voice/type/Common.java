package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Common {
	
	/**
	 * Null or empty text throws before any lookup. Type 100 is tried before 101, so text matching
	 * both resolves to 100.
	 */
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}

		LocalAsrVoiceAction vao1 = null;
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 100); // Pre-issued In-car package
		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 101); // Pre-issued free
		if (vao1 != null)
			return vao1;

		// Null when neither type matches, not an exception.
		return null;
	}

}
