package com.tortafen.api.voice;

/****
 * 辨識的字串無法對應到任何指令時丟出
 **/
public class VoiceActionNotFoundException extends IllegalArgumentException {

}
