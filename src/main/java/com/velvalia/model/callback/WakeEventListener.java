/*
 * Callbacks for OnVadHead, OnVadTail and a detected WakeUpWord.
 */
package com.velvalia.model.callback;

import com.velvalia.model.WakeUpWord;

public interface WakeEventListener
{
	public void OnVadHead();
	public void OnVadTail();
	public void OnWakeUp(WakeUpWord word);
}
