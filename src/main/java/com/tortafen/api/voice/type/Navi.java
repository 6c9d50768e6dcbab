/*
 * Resolves recognized speech text to a navigation action by offering twelve action types to the
 * parser, one per call, and returning the first that yields a non-null result. The pre, next,
 * home, company and go types are checked first, then replace, mid, extend and cancel, and finally
 * map mode and the two zoom types. Null comes back when nothing matches, and null or empty text is
 * refused before any lookup.
 */
package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Navi {
	
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}
		
		LocalAsrVoiceAction voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_PRE);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_NEXT);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_HOME);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_COMPANY);
		if (voiceAction != null){ return voiceAction; }
		
		
		// Go is checked only after home and company, so text the parser matches to one of those
		// and also to go resolves to home or company.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_GO);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_REPLACE);
		if (voiceAction != null){ return voiceAction; }   // Get information for next interchange
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_MID);
		if (voiceAction != null){ return voiceAction; }   // Query service area every 50 kilometers
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_EXTEND);
		if (voiceAction != null){ return voiceAction; }
		
		

		
		// Cancel runs after the eight earlier lookups, so it only wins for text that none of those
		// types accept.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_CANCEL);
				if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_MAP_MODE);
		if (voiceAction != null){ return voiceAction; }
		
		// Zoom in comes before zoom out, so text matched to both comes back as zoom in.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_MAP_ZOOM_IN);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_NAVI_MAP_ZOOM_OUT);
		if (voiceAction != null){ return voiceAction; }

		return null;
	}

}
