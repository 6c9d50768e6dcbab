/*
 * Resolves recognized speech text to a media action by asking the parser about five types in a
 * fixed order: volume up, volume down, cancel mute, mute and movie playback. The first non-null
 * result is returned, and null means no type matched.
 */
package com.tortafen.api.voice.type;

import android.content.Context;

import com.tortafen.api.voice.LocalAsrResultParser;
import com.tortafen.api.voice.LocalAsrVoiceAction;
import com.tortafen.api.voice.VoiceActionNotFoundException;

public class MediaPlayer {
	
	public static LocalAsrVoiceAction getVoiceAction(Context _context, LocalAsrResultParser _parser, String _asrText) throws VoiceActionNotFoundException, IllegalStateException{
		// Text must be non-empty, and a null parser fails at the first lookup with
		// NullPointerException.
		if ((_asrText == null) || (_asrText.isEmpty())) {
			throw new IllegalStateException("Local asr text can not null or empty.");
		}
		
		LocalAsrVoiceAction voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MEDIA_VOL_UP); // Open player
		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MEDIA_VOL_DOWN); // Open FM mode
		if (voiceAction != null)
			return voiceAction;

		// Cancel mute is tried before mute, so text that the parser matches to both comes back as
		// the cancel mute action.
		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MEDIA_VOL_CANCEL_MUTE);
		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MEDIA_VOL_MUTE);
		if (voiceAction != null)
			return voiceAction;

		voiceAction = _parser.findAsrVoiceActionByType(_context, _asrText, LocalAsrVoiceAction.ACTION_MEDIA_PLAY_MOVIE);
		if (voiceAction != null)
			return voiceAction;

		return null;
	}

}
