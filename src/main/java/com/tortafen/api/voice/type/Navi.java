package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Navi {
	
	/**
	 * Null or empty text throws before any lookup. The first non-null result in the listed order
	 * wins, and null means none of the twelve matched.
	 */
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}
		
		LocalAsrVoiceAction vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 150);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 151);
		if (vao1 != null){ return vao1; }
		
		// 156 and 157 are checked before 152 to 155, so text matching both resolves to the earlier
		// one.
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 156);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 157);
		if (vao1 != null){ return vao1; }
		
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 152);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 153);
		if (vao1 != null){ return vao1; }   // Get information for next interchange
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 154);
		if (vao1 != null){ return vao1; }   // Query service area every 50 kilometers
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 155);
		if (vao1 != null){ return vao1; }
		
		

		
		// 158 and 159 are not tried, and after 155 the search resumes at 160.
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 160);
				if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 161);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 162);
		if (vao1 != null){ return vao1; }
		
		vao1 = _parser.findAsrVoiceActionByType(_context, _asrText, 163);
		if (vao1 != null){ return vao1; }

		return null;
	}

}
