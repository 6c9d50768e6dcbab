/*
 * Resolves recognized speech text to a music action by checking seven action types against the
 * parser in turn and returning the first non-null match, or null if none apply. Randomize, next,
 * previous, replay and pause are all tried before plain play, and list selection comes last.
 */
package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class Music {
	
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}

		LocalAsrVoiceAction voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MUSIC_PLAY_RANDOMIZE);

		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MUSIC_NEXT);

		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MUSIC_PREV);

		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MUSIC_REPLAY);

		if (voiceAction != null)
			return voiceAction;

		// Pause comes before play here, so text the parser accepts for both resolves to pause.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MUSIC_PAUSE);

		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MUSIC_PLAY); // Exit

		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MUSIC_LIST_SELECT);

		if (voiceAction != null)
			return voiceAction;

		// Reaching here means all seven lookups returned null; callers must handle the null rather
		// than expect an exception.
		return null;
	}

}
