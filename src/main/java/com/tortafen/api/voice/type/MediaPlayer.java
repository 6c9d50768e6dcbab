package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class MediaPlayer {
	
	/**
	 * Null or empty text throws before any lookup. Otherwise the first non-null result in the
	 * order shown wins.
	 */
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}
		
		LocalAsrVoiceAction vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 70); // Open player
		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 71); // Open FM mode
		if (vao1 != null)
			return vao1;

		// 73 is checked before 72, so text matching both resolves to 73.
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 73);
		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 72);
		if (vao1 != null)
			return vao1;

		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 74);
		if (vao1 != null)
			return vao1;

		return null;
	}

}
