package com.ts.tts_touch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.velvera.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import standin.PhoneBookProvider;

@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {
    private static final String PHONE_LIST = "[{\"name\":\"王小明\",\"phone_info\":[{\"number\":\"0912345678\","
            + "\"flag\":\"\",\"type\":\"\",\"location\":\"\",\"operator\":\"\"}]}]";

    private final VoiceAssistant vr = new VoiceAssistant().ready();

    private Intent lastPhoneCommand() {
        return vr.commands("phone").get(vr.commands("phone").size() - 1);
    }

    @Test
    public void bluetoothOffIsSaid() {
        vr.carApps.mainUi.isBtConnected = false;
        vr.say("電話");
        assertEquals("藍牙未連接", vr.lastSpoken());
    }

    @Test
    public void callAContactFromThePhoneListAfterConfirming() {
        vr.broadcast(new Intent("com.globalconstant.BROADCAST_CAR_SEND_CMD").putExtra("phoneList", PHONE_LIST));
        vr.say("打電話給王小明");
        assertEquals("撥打給王小明，請說確定或取消", vr.lastSpoken());
        vr.say("確定");
        assertEquals("call", lastPhoneCommand().getStringExtra("action"));
        assertEquals("0912345678", lastPhoneCommand().getStringExtra("number"));
        assertEquals("撥打給王小明", vr.lastSpoken());

        vr.say("重新撥打");
        assertEquals("請重新撥打", vr.lastSpoken());
    }

    @Test
    public void checkContactsFromThePhoneBook() {
        PhoneBookProvider.contacts.add(new String[]{"陳大文", "0987654321"});
        vr.broadcast(new Intent("com.ts.bt.SAVE_PHONEBOOK_COMPLETE"));
        vr.say("電話");
        assertEquals("撥打給陳大文，請說確定或取消", vr.lastSpoken());
        vr.say("取消");
        assertEquals(0, vr.commands("phone").size());
    }

    @Test
    public void incomingCallIsAnswered() {
        vr.broadcast(new Intent("com.globalconstant.BROADCAST_RESPONSE_HFPSTATUS")
                .putExtra("hfpStatus", 2).putExtra("name", "王小明").putExtra("number", "0912345678"));
        assertEquals("來電通知，請說接聽或拒接", vr.lastSpoken());
        vr.say("接聽");
        assertEquals("incomingcall", lastPhoneCommand().getStringExtra("action"));
        assertEquals("accept", lastPhoneCommand().getStringExtra("answerIntent"));
        assertEquals("接聽中", vr.lastSpoken());
    }

    @Test
    public void contactsWithoutANumberAreSkippedAndTheOthersKept() {
        PhoneBookProvider.contacts.add(new String[]{"李四", null});
        PhoneBookProvider.contacts.add(new String[]{"陳大文", "0987654321"});
        vr.broadcast(new Intent("com.ts.bt.SAVE_PHONEBOOK_COMPLETE"));
        assertEquals(Set.of("陳大文"), SettingsManager.getContactInfoList(vr.application));

        vr.broadcast(new Intent("com.globalconstant.BROADCAST_CAR_SEND_CMD").putExtra("phoneList",
                "[{\"name\":\"李四\",\"phone_info\":[]}," + PHONE_LIST.substring(1)));
        assertEquals(Set.of("王小明"), SettingsManager.getContactInfoList(vr.application));
    }
}
