package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class VrCmd {
	
	/**
	 * Null or empty text throws before any lookup. Thirteen types, 120 to 132, are tried in the
	 * order listed. The first non-null result wins, and null means none matched.
	 */
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}
		
		LocalAsrVoiceAction vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 124);
		if (vao1 != null){ return vao1; }
		
		// 124, 128 and 127 are tried ahead of 120 to 123, so overlapping text resolves to the
		// earlier-listed type. Reordering changes which action is returned.
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 128);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 127);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 120);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 121);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 122);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 123);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 125);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 126);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 129);   
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 130);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 131);
		if (vao1 != null){ return vao1; }   // Sensitivity setting
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 132);
		if (vao1 != null){ return vao1; }
		
		return null;
	}

}
