/* Stand-in for the speech SDK's recogniser callbacks, with its no-op Skeleton. */
package com.velvalia.hcicloudsdk.common.asr;

public interface IAsrHandler {
    void onError(AsrCommon asr, String desc, int code);

    void onException(AsrCommon asr, Exception e);

    void onResult(AsrCommon asr, AsrResult result);

    boolean onNoVoiceInput(AsrCommon asr, int duration);

    boolean onEndOfVoice(AsrCommon asr);

    void onFinish(AsrCommon asr, int reason);

    void onVoiceBegin(AsrCommon asr);

    void onVoiceEnd(AsrCommon asr);

    class Skeleton implements IAsrHandler {
        public void onError(AsrCommon asr, String desc, int code) {
        }

        public void onException(AsrCommon asr, Exception e) {
        }

        public void onResult(AsrCommon asr, AsrResult result) {
        }

        public boolean onNoVoiceInput(AsrCommon asr, int duration) {
            return false;
        }

        public boolean onEndOfVoice(AsrCommon asr) {
            return false;
        }

        public void onFinish(AsrCommon asr, int reason) {
        }

        public void onVoiceBegin(AsrCommon asr) {
        }

        public void onVoiceEnd(AsrCommon asr) {
        }
    }
}
