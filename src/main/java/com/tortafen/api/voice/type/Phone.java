/*
 * Resolves recognized speech text to a phone action by querying the parser for six action types in
 * a fixed order and returning the first non-null result, or null when none match. Reject and
 * accept are tried first, then contact check, call again, calling a person and calling a number.
 */
package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Phone {
	
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}
		
		LocalAsrVoiceAction voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_PHONE_REJECT);
		if (voiceAction != null){ return voiceAction; } // Call + destination
		
		
		// Accept is tried only after reject, so text the parser matches to both yields reject.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_PHONE_ACCEPT);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_PHONE_CHECK_CONTACT);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_PHONE_CALL_AGAIN);
		if (voiceAction != null){ return voiceAction; }
		
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_PHONE_CALL_PERSON);
		if (voiceAction != null){ return voiceAction; }
		
		// Calling a number is the last resort, reached only when the call-person lookup returned
		// null.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_PHONE_CALL_NUMBER);
		if (voiceAction != null){ return voiceAction; }
		
		return null;
	}

}
