/*
 * Holds the outcome of turning one cloud voice-recognition command into an app response: the text
 * to speak, a delay for it, a target name, a model type, whether speech recognition stops, and
 * which main-screen layout to show. init resets this state, and a subclass's setVRAction then
 * fills it. The inner TextMainUi and ListMainUi constructors write into the enclosing instance,
 * setting the UI status and turning recognition back on, so building one changes the model even
 * before it is passed to a setter. The setCloudVR helpers fill text UI and speech for failure
 * cases.
 */
package com.ts.tts_touch.actionModel;

import android.content.Context;

import com.velvera.Utility;
import com.ts.tts_touch.UiMessage;

public abstract class BaseActionModel {
    public static final int NONE = 0;
    public static final int TEXTVIEW_MAINUI = 1;
    public static final int LISTVIEW_MAINUI = 2;
    /**
     * Starts true and is cleared only when a TextMainUi or ListMainUi is constructed. init sets it
     * back to true.
     */
    public boolean isStopASR = true;
    int mModelType;
    String mCommandTarget;
    public String mTTS_Info;
    /**
     * Set only by setTtsPlayInfo(String, int) and reset to 0 by init. The one-argument
     * setTtsPlayInfo leaves it alone, so an earlier delay carries over.
     */
    int mDelayTime = 0;
    /**
     * init sets it to NONE. The inner UI constructors set it to TEXTVIEW_MAINUI or
     * LISTVIEW_MAINUI, so it records which UI object was built last.
     */
    int mMainUiStatus;
    /**
     * init does not clear these, so an object from an earlier command stays reachable. Read
     * mMainUiStatus, not a null check, to tell which one is current.
     */
    TextMainUi mTextMainUi;
    ListMainUi mListMainUi;

    /**
     * The order matters only in that status and recognition are reset here. A UI object built
     * before init would have its status and recognition flag overwritten.
     */
    public void init(int modelType, String singleOptCloudTtsInfo) {
        setDefaultTtsPlayInfo(singleOptCloudTtsInfo);
        stopAsr();
        setMainUiStatus(NONE);
        mModelType = modelType;
    }

    public void setDefaultTtsPlayInfo(String singleOptCloudTtsInfo) {
        mTTS_Info = singleOptCloudTtsInfo;
        mDelayTime = 0;
    }

    public void setTtsPlayInfo(String string) {
        mTTS_Info = string;
    }

    public void setTtsPlayInfo(String string, int delayTime) {
        mTTS_Info = string;
        mDelayTime = delayTime;
    }

    public void setCommandTarget(String commandTarget) {
        mCommandTarget = commandTarget;
    }

    public String getCommandTarget() {
        return mCommandTarget;
    }

    public String getTtsPlayInfo() {
        return mTTS_Info;
    }

    public int getModelType() {
        return mModelType;
    }

    public String getTtsInfo() {
        return mTTS_Info;
    }

    private void stopAsr() {
        isStopASR = true;
    }

    private void continueUsingAsr() {
        isStopASR = false;
    }

    public boolean isStopASR() {
        return isStopASR;
    }

    public int getDelayTime() {
        return mDelayTime;
    }

    // MainUi Status 狀態
    public void setMainUiStatus(int status) {
        mMainUiStatus = status;
    }

    public int getMainUiStatus() {
        return mMainUiStatus;
    }

    // TextMainUi Start
    public void setTextMainUi(TextMainUi textMainUi) {
        mTextMainUi = textMainUi;
    }

    public TextMainUi getTextMainUi() {
        return mTextMainUi;
    }

    /**
     * The inner constructor runs first, setting status to TEXTVIEW_MAINUI and clearing isStopASR.
     * The new object is then stored.
     */
    public void setTextMainUi(String UiMessage, String UiQuestion, String UiAns) {
        setTextMainUi(new TextMainUi(UiMessage, UiQuestion, UiAns));
    }

    /**
     * Inner class, so it needs an enclosing model. It does not store itself in mTextMainUi; the
     * caller must pass it to setTextMainUi.
     */
    public class TextMainUi {
        String mMainUiQusText;
        String mMainUiAnsText;
        UiMessage mUiMessage;

        public TextMainUi(String UiMessage, String UiQuestion, String UiAns) {
            setMainUiStatus(TEXTVIEW_MAINUI);
            setMainUiQusText(UiQuestion);
            setMainUiAnsText(UiAns);
            setUiMessage(new UiMessage(UiMessage));
            continueUsingAsr();
        }

        private void setMainUiQusText(String string) {
            mMainUiQusText = string;
        }

        public String getMainUiQusText() {
            return mMainUiQusText;
        }
        private void setMainUiAnsText(String string) {
            mMainUiAnsText = string;
        }

        public String getMainUiAnsText() {
            return mMainUiAnsText;
        }

        public void setUiMessage(UiMessage message) {
            mUiMessage = message;
        }
        public UiMessage getUiMessage() {
            return mUiMessage;
        }

    }
    // TextMainUi End

    // ListMainUi Start
    public void setListMainUi(ListMainUi listMainUi) {
        mListMainUi = listMainUi;
    }

    public ListMainUi getListMainUi() {
        return mListMainUi;
    }

    /**
     * Like TextMainUi but sets LISTVIEW_MAINUI. The caller must store it through setListMainUi.
     */
    public class ListMainUi {
        String mMainUiHeaderListText;
        UiMessage mUiMessage;

        public ListMainUi(String UiMessage, String mainHeadListText) {
            setMainUiStatus(LISTVIEW_MAINUI);
            setMainUiHeaderListText(mainHeadListText);
            setUiMessage(new UiMessage(UiMessage));
            continueUsingAsr();
        }

        public void setMainUiHeaderListText(String string) {
            mMainUiHeaderListText = string;
        }

        public String getMainUiHeaderListText() {
            return mMainUiHeaderListText;
        }

        public void setUiMessage(UiMessage message) {
            mUiMessage = message;
        }

        public UiMessage getUiMessage() {
            return mUiMessage;
        }
    }
    // ListMainUi End

    public void setCloudVRNoResult(Context context) {
        String noRltTts = Utility.getNoResultText(context);
        setTextMainUi(new TextMainUi("CloudNoResult",
                noRltTts, "請您再說一次"));

        setTtsPlayInfo(noRltTts + "請您再說一次");
    }

    public void setCloudVRCanNotAnalysis(Context context) {
        String noRltTts = Utility.getNoResultText(context);
        setTextMainUi(new TextMainUi("CloudCanNotAnalysis",
                noRltTts, "請您再說一次"));

        setTtsPlayInfo(noRltTts + "請您再說一次");
    }

    /**
     * The context is not used. It shares the "CloudCanNotAnalysis" message key with
     * setCloudVRCanNotAnalysis.
     */
    public void setCloudVRConnectedError(Context context) {
        setTextMainUi(new TextMainUi("CloudCanNotAnalysis",
                "請檢查網路連線狀態", "請您再說一次"));

        setTtsPlayInfo("網路連線異常，請您再說一次");
    }

    // 子類別實例化的動作:將 cloud vr 提供的操作語意變成動作
    public abstract void setVRAction(Context context, int VRActionFlag, String strVRAction, String strVRTarget);
}
