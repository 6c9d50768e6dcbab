/*
 * Resolves recognized speech text to a voice-recognition session action by offering thirteen
 * action types to the parser one at a time and returning the first non-null result. Reset comes
 * first, then the no and yes choices, close, select, confirm, cancel, sorry, joke, previous and
 * next page, and the two back-to targets. Null is returned when nothing matches, and null or empty
 * text is refused before any lookup.
 */
package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class VrCmd {
	
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}
		
		LocalAsrVoiceAction voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_RESET);
		if (voiceAction != null){ return voiceAction; }
		
		// No is checked before yes, so text the parser matches to both choice types resolves to
		// no.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_CHOOSE_NO);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_CHOOSE_YES);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_CLOSE);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_SELECT);
		if (voiceAction != null){ return voiceAction; }
		
		// Confirm comes before cancel, so when both match the confirm action is returned.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_CONFIRM);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_CANCEL);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_SORRY);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_JOKE);
		if (voiceAction != null){ return voiceAction; }
		
		// The previous page is checked before the next page, following the same first-match rule.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_PRE_PAGE);   
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_NEXT_PAGE);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_BACK_TO_HOME);
		if (voiceAction != null){ return voiceAction; }   // Sensitivity setting
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_VR_BACK_TO_NAVI);
		if (voiceAction != null){ return voiceAction; }
		
		// Reaching here means all thirteen lookups returned null.
		return null;
	}

}
