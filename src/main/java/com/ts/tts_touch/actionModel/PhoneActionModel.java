/*
 * Handles phone commands from the voice recognizer and turns them into call actions, screen
 * updates and spoken replies. setVRAction first checks the Bluetooth link through the AIDL common
 * API, then sends the instruction code to a handler that updates VrSituation, the ContactAgent
 * prepared caller, and the text or list UI and TTS prompt inherited from BaseActionModel. The
 * calling flows set CONTACT_PREPARED_TO_CALL or CONTACT_LIST_PAGE, so the user's next confirmation
 * or index choice is read in that context. Accept and reject act only while the situation is
 * CONTACT_PHONE_CALLING.
 */
package com.ts.tts_touch.actionModel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import com.velvera.DebugHelper;
import com.velvera.Utility;
import com.velvera.vr.VrSituation;
import com.velvera.vr.action.PhoneAction;
import com.velvera.vr.agent.ContactAgent;
import com.tortafen.aidl.api.ITsCommonApi;

import static com.tortafen.api.voice.LocalAsrVoiceAction.*;

public class PhoneActionModel extends BaseActionModel {

    /**
     * Returns true only when the remote query reports a connection. A RemoteException is printed
     * and treated as disconnected, and every false result also tries to show a toast.
     */
    public boolean isBTConnect(Context context) {
        try{
            if(ITsCommonApi.getAidl().BtIsConnect())
                return true;
        }catch(RemoteException e){
            e.printStackTrace();
        }
        showToast(context,"藍牙未連接");
        return false;
    }

    /**
     * Nothing is shown unless DebugHelper.checkOpen() is true. Because the toast is posted rather
     * than shown directly, this may be called from any thread.
     */
    public void showToast(final Context context, final String text) {
        if(DebugHelper.checkOpen()){
            // Toast needs a Looper, so it is shown from the main thread's.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,text,Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void setVRAction(Context context, int instruction, String keyword, String userSpeech) {

        // The Bluetooth check guards every instruction, including accept and reject. On failure
        // only the spoken notice is set, and no PhoneAction is created.
        if(!isBTConnect(context)){
            setTtsPlayInfo("藍牙未連結");
            return;
        }

        // A new PhoneAction is built on each call, but only the accept and reject handlers use it.
        PhoneAction phoneAction = new PhoneAction(context);

        // The tests are separate if statements. An instruction code that matches none of the
        // constants leaves the UI and TTS unchanged.
        if(instruction == ACTION_PHONE_CHECK_CONTACT)
            executeCheckContact(context);

        if(instruction == ACTION_PHONE_CALL_NUMBER)
            executeCallNumber(userSpeech);

        if (instruction == ACTION_PHONE_CALL_PERSON)
            executeCallPerson(context, userSpeech);

        if (instruction == ACTION_PHONE_CALL_AGAIN)
            executeCallAgain();

        if (instruction == ACTION_PHONE_ACCEPT)
            executeAcceptPhoneCall(phoneAction);

        if (instruction == ACTION_PHONE_REJECT)
            executeRejectPhoneCall(phoneAction);

        if (instruction == ACTION_LOCAL_PHONE_CAN_NOT_READ)
            executePhoneCanNotRead();
    }

    private void executeCheckContact(Context context) {

        // When ContactAgent reports that no contact info was obtained, the user is asked to
        // re-import the address book before any status lookup runs.
        if (!ContactAgent.isGetContactInfo) {
            setTtsPlayInfo("找不到連絡人，請重新匯入通訊錄");
            return;
        }

        // Status 0 reports no contacts, 1 asks to confirm the single prepared caller
        // (CONTACT_PREPARED_TO_CALL), and 2 asks the user to pick from a list (CONTACT_LIST_PAGE).
        // Any other value sets no TTS.
        switch (ContactAgent.getContactListStatus(context)) {
            case 0:
                setTtsPlayInfo("找不到連絡人，請重新匯入通訊錄");
                break;
            case 1:
                VrSituation.setSituation(VrSituation.CONTACT_PREPARED_TO_CALL);
                String contactName = ContactAgent.getPreparedCallerInfo().getContactName();
                String contactNumber = ContactAgent.getPreparedCallerInfo().getContactNumber();
                // The on-screen text joins the contact name with the formatted number. The spoken
                // prompt on the next line uses only the formatted number.
                String callName = contactName + Utility.getCallNumberFormat(contactNumber);
                String ttsCallPerson = Utility.getCallNumberFormat(contactNumber);
                setTextMainUi(new TextMainUi("Confirm_CallNumber", "是否確定撥打給:", callName));
                setTtsPlayInfo("撥打給" + ttsCallPerson + "，請說確定或取消");
                break;
            case 2:
                VrSituation.setSituation(VrSituation.CONTACT_LIST_PAGE);
                setListMainUi(new ListMainUi("ContactList", "請說\"第幾筆\"，來選擇您要撥打的聯絡人"));
                setTtsPlayInfo("要撥打第幾筆");
                break;
        }
    }

    /**
     * Receives the raw user speech from setVRAction. A string that Utility accepts as a phone
     * number becomes the prepared caller with an empty name, then is read back formatted for both
     * the screen and the prompt. Any other string gets the unreadable-number reply.
     */
    private void executeCallNumber(String keyword) {
        if (Utility.isPhoneNumberFormat(keyword)) {
            VrSituation.setSituation(VrSituation.CONTACT_PREPARED_TO_CALL);
            ContactAgent.setPreparedCallerInfo("", keyword);
            String name = Utility.getCallNumberFormat(ContactAgent.getPreparedCallerInfo().getContactNumber());
            String ttsName = Utility.getCallNumberFormat(ContactAgent.getPreparedCallerInfo().getContactNumber());
            setTextMainUi(new TextMainUi("Confirm_CallNumber", "是否確定撥打:", name));
            setTtsPlayInfo("撥打" + ttsName + "，請說確定或取消");
        }else {
            executePhoneCanNotRead();
        }
    }

    private void executeCallPerson(Context context, String keyword) {
        if (!ContactAgent.isGetContactInfo) {
            setTtsPlayInfo("找不到連絡人，請重新匯入通訊錄");
            return;
        }

        // Status 0 shows a not-found screen, 1 prepares the single match for confirmation, and 2
        // opens the contact list for an index choice. Any other value sets nothing.
        switch (ContactAgent.getCallPersonInfoStatus(context, keyword)) {
            case 0:
                setTextMainUi(new TextMainUi("Contact_Not_Found", "查無此連絡人", "請重新輸入"));
                setTtsPlayInfo("查無此連絡人，請重新輸入");
                break;
            case 1:
                VrSituation.setSituation(VrSituation.CONTACT_PREPARED_TO_CALL);
                String contactName = ContactAgent.getPreparedCallerInfo().getContactName();
                String contactNumber = ContactAgent.getPreparedCallerInfo().getContactNumber();
                String callName = contactName + Utility.getCallNumberFormat(contactNumber);
                setTextMainUi(new TextMainUi("Confirm_CallNumber", "是否確定撥打給:", callName));
                // Unlike the check-contact path, the spoken prompt names the contact instead of
                // reading the number, while the screen still shows both.
                setTtsPlayInfo("撥打給" + contactName + "，請說確定或取消");
                break;
            case 2:
                VrSituation.setSituation(VrSituation.CONTACT_LIST_PAGE);
                setListMainUi(new ListMainUi("ContactList", "請說\"第幾筆\"，來選擇您要撥打的聯絡人"));
                setTtsPlayInfo("要撥打第幾筆");
                break;
        }
    }

    private void executeCallAgain() {
        setTextMainUi(new TextMainUi("Call_Again", "請重新撥打", ""));
        setTtsPlayInfo("請重新撥打");
    }

    private void executeAcceptPhoneCall(PhoneAction phoneAction) {
        // Answering is allowed only while the situation is CONTACT_PHONE_CALLING. Otherwise the user
        // hears that there is no incoming call.
        if (VrSituation.getSituation() == VrSituation.CONTACT_PHONE_CALLING) {
            phoneAction.callAccept();
            // The reply is written straight to the inherited mTTS_Info field instead of through
            // setTtsPlayInfo.
            mTTS_Info = "接聽中";
        } else {
            setTextMainUi(new TextMainUi("Cmd_Invalid", "沒有來電通知", "請在邊框兩側變紅時開始說話"));
            setTtsPlayInfo("沒有來電通知");
        }
    }

    /**
     * Mirrors the accept handler: the call is rejected only in CONTACT_PHONE_CALLING, and
     * otherwise the same no-incoming-call screen and prompt are set.
     */
    private void executeRejectPhoneCall(PhoneAction phoneAction) {
        if (VrSituation.getSituation() == VrSituation.CONTACT_PHONE_CALLING) {
            phoneAction.callReject();
            mTTS_Info = "取消接聽";
        } else {
            setTextMainUi(new TextMainUi("Cmd_Invalid", "沒有來電通知", "請在邊框兩側變紅時開始說話"));
            setTtsPlayInfo("沒有來電通知");
        }
    }

    /**
     * Shared fallback for ACTION_LOCAL_PHONE_CAN_NOT_READ and for speech that executeCallNumber
     * does not accept as a number.
     */
    private void executePhoneCanNotRead() {
        setTextMainUi(new TextMainUi("LocalPhoneCanNotRead", "此號碼無法辨識", "請您再說一次"));
        setTtsPlayInfo("此號碼無法辨識，請您再說一次");
    }
}
