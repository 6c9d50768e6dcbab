package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Music {
	
	/**
	 * Types 0 to 5 are tried in ascending order, then 9. The first non-null result is returned,
	 * and null means none matched.
	 */
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}

		LocalAsrVoiceAction vao1 = null;
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 0);

		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 1);

		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 2);

		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 3);

		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 4);

		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 5); // Exit

		if (vao1 != null)
			return vao1;

		// Types 6 to 8 are not tried here, and 9 is checked last, after exit (5).
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 9);

		if (vao1 != null)
			return vao1;

		return null;
	}

}
