package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Fm {
	
	/**
	 * Returns the first non-null action in the order listed, so text matching several types
	 * resolves to the earliest.
	 */
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}

		LocalAsrVoiceAction vao1 = null;
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 80); // FM
		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 81);
		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 82);
		if (vao1 != null)
			return vao1;

		// Type 83 is not tried here, because the sequence jumps from 82 to 84.
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 84);
		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 85);
		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 86);
		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 87);
		if (vao1 != null)
			return vao1;

		// Null means none of the seven matched.
		return null;
	}

}
