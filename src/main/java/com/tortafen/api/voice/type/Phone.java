package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Phone {
	
	/**
	 * Null or empty text throws before any lookup. Otherwise the first non-null result in the
	 * listed order wins.
	 */
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}
		
		LocalAsrVoiceAction vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 53);
		if (vao1 != null){ return vao1; } // Call + destination
		
		
		// 53 is checked before 52, and both before 50 and 51, so overlapping matches resolve to
		// the earlier type.
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 52);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 54);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 55);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 50);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 51);
		if (vao1 != null){ return vao1; }
		
		return null;
	}

}
