/* Stand-in for the speech SDK's listener of AsrRecorder. */
package com.velvalia.hcicloudsdk.recorder;

import com.velvalia.hcicloudsdk.common.asr.AsrResult;

public interface AsrRecorderListener {
    void onStart(AsrRecorder recorder);

    void onDeviceError(AsrRecorder recorder, String step, int code);

    void onFinish(AsrRecorder recorder, int reason);

    void onStopping(AsrRecorder recorder);

    void onRecogError(AsrRecorder recorder, String desc, int code);

    void onException(AsrRecorder recorder, Exception e);

    void onRecogResult(AsrRecorder recorder, AsrResult result);

    boolean onNoVoiceInput(AsrRecorder recorder, int duration);

    boolean onEndOfVoice(AsrRecorder recorder);

    void onVoiceBegin(AsrRecorder recorder);

    void onVoiceEnd(AsrRecorder recorder);
}
