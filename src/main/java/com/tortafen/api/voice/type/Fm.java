/*
 * Resolves recognized speech text to a radio action by asking the parser about seven action types
 * one after another and returning the first non-null result, or null when none match. Every call
 * passes the same context and text, so only the action type changes from one lookup to the next.
 */
package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Fm {
	
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		// Null or empty text is rejected up front with IllegalStateException rather than being
		// handed to seven lookups.
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}

		LocalAsrVoiceAction voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_FM_SEEK_NEXT); // FM
		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_FM_SEEK_PREV);
		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_FM_CHANNEL_NEXT);
		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_FM_CHANNEL_PREV);
		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_FM_TO_STATION_NAME);
		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_FM_TO_CHANNEL_NUMBER);
		if (voiceAction != null)
			return voiceAction;

		// The AM channel lookup runs last, so text that also matches any FM type resolves to that
		// FM action.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_AM_TO_CHANNEL_NUMBER);
		if (voiceAction != null)
			return voiceAction;

		return null;
	}

}
