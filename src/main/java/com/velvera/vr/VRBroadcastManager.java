/*
 * Static helpers that turn voice-command results into Android broadcasts, activity launches or
 * remote AIDL calls on other on-board apps; none of them return a status to the caller. Many
 * commands share the action "com.globalconstant.BROADCAST_SEND_CMD" and are told apart by "domain"
 * and "action" extras, plus a domain-specific payload. Spoken title strings are matched with
 * equals, in the nested Common class, to page ids, remote page methods or device names, and
 * unmatched titles are silently ignored or send the user home. After a page or device is opened,
 * the status bar is usually reset through sendBackStatusBar, so callers get that side effect
 * without asking for it.
 */
package com.velvera.vr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;

import com.velvera.DebugHelper;
import com.velvera.vr.action.CommonAction.PageId;
import com.velvera.vr.action.MusicAction;
import com.velvera.vr.action.VRCmdAction;
import com.tortafen.aidl.api.NaviKingEngineApi;

import java.util.Iterator;
import java.util.List;

public class VRBroadcastManager {
    private static final String TAG = "VR_" + VRBroadcastManager.class.getSimpleName();

    /**
     * Reply half of the wakeup-threshold exchange: VRBroadcsatReceiver calls this when asked for
     * the current value, and the number travels under "wakeup_value".
     */
    public static void sendWakeupValue(Context context, int value) {
        Intent intent = new Intent("com.velvera.RESPONSE_WAKEUP_VALUE");
        intent.putExtra("wakeup_value", value);
        context.sendBroadcast(intent);
    }

    /**
     * Carries no extras; Common.sendOpenNaviKingPage uses it for one title in place of a remote
     * page call, and that branch does not reset the status bar.
     */
    public static void sendOpenCarMaintanceCmd(Context context) {
        Intent intent = new Intent("com.velvera.OPEN_CAR_MAINTANCE_CMD");
        context.sendBroadcast(intent);
    }

    /**
     * An empty domain or action leaves that extra out entirely, so a receiver sees a missing key
     * rather than an empty string; both arguments must be non-null because equals is called on
     * them.
     */
    public static void sendVRActionBroadcast(Context context, String domain, String action) {
        Intent intent = new Intent("com.globalconstant.BROADCAST_SEND_CMD");
        if (!domain.equals("")) {
            intent.putExtra("domain", domain);
        }
        if (!action.equals("")) {
            intent.putExtra("action", action);
        }
        context.sendBroadcast(intent);
    }

    public static void sendVrReStartBroadcast(Context context) {
        Intent intent = new Intent("com.velvera.RESTART_VR_SERVICE");
        context.sendBroadcast(intent);
    }

    /**
     * 叫不同功能欄位頁面，需發送廣播給主程式
     *
     * @param page    所要開啟的功能頁面
     * @param title   狀態列上要顯示的標題
     */
    public static void sendVelveRaPageIntent(Context context, int page, String title) {
        // Delegates with an empty info string, which the four-argument overload treats as "no info
        // extra".
        sendVelveRaPageIntent(context, page, title, "");
    }

    /**
     * Both overloads use the same action and "command" key; this one sends no "value" extra, so
     * receivers cannot tell it apart from a missing int except by the key being absent.
     */
    public static void sendVrCommonAction(Context context, String values) {
        Intent intent = new Intent("com.autokingvr.common.action");
        intent.putExtra("command", values);
        context.sendBroadcast(intent);
    }

    /**
     * Same as the one-argument form, plus an int under "value".
     */
    public static void sendVrCommonAction(Context context, String values, int intvalue) {
        Intent intent = new Intent("com.autokingvr.common.action");
        intent.putExtra("command", values);
        intent.putExtra("value", intvalue);
        context.sendBroadcast(intent);
    }

    /**
     * 叫不同功能欄位頁面，需發送廣播給主程式
     *
     * @param page    所要開啟的功能頁面
     * @param title   狀態列上要顯示的標題
     * @param info    所需要傳遞的資料
     */
    public static void sendVelveRaPageIntent(Context context, int page, String title, String info) {
        // The status bar is reset before either branch, so it happens for every page id, including
        // the navigation path that sends no page broadcast.
        sendBackStatusBar(context, title);
        // 開啟 導航 要從VR直接叫起來要用
        if (page == PageId.NAVI) {
            // The navigation page is not opened by broadcast but by a remote call with all-zero
            // and empty arguments; a RemoteException is only printed, and no fallback broadcast is
            // sent.
            try {
                NaviKingEngineApi.getAidl().naviToTarget(0, 0, 0, "", 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Every other page id goes out as an int "page" extra on this action for the receiving
            // app to switch on.
            String actionStr = "com.tortafen.openpage";
            Intent intent = new Intent(actionStr);
            intent.putExtra("page", page);
            // info must be non-null; an empty string means the "info" extra is omitted.
            if (!info.isEmpty()) {
                intent.putExtra("info", info);
            }
            context.sendBroadcast(intent);
        }

    }

    /**
     * Sends mode 1 and an empty "title" in a Bundle copied into the Intent by putExtras, on a
     * system-style status bar action.
     */
    public static void sendBackStatusBar(Context context, String title) {
        // VR關閉 回復狀態列
        Bundle extraFeatures = new Bundle();
        extraFeatures.putInt("mode", 1);
        extraFeatures.putString("title", "");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SET_STATUSBAR_TITLE");
        intent.putExtras(extraFeatures);
        context.sendBroadcast(intent);
    }

    /**
     * 靜音媒體音量
     */
    public static void muteMediaStreamVoice(Context context) {
        // mute 1 silences the media stream; dismuteMediaStreamVoice sends the same action with 2
        // to undo it.
        Intent intent = new Intent("com.globalconstant.BROADCAST_SEND_VOLUME");
        intent.putExtra("mute", 1);
        context.sendBroadcast(intent);
    }

    public static void dismuteMediaStreamVoice(Context context) {
        Intent intent = new Intent("com.globalconstant.BROADCAST_SEND_VOLUME");
        intent.putExtra("mute", 2);
        context.sendBroadcast(intent);
    }

    public static class Brivalor {
        /**
         * A bare broadcast with no extras.
         */
        public static void sendBrivalorStatusBroadcast(Context context) {
            Intent intent = new Intent("com.kingway.action.brivalor.auto.login.from.vr");
            context.sendBroadcast(intent);
        }
    }

    public static class Common {
        /**
         * Each recognised title calls one remote page method with two empty strings and then
         * resets the status bar; one title instead sends the maintenance broadcast with no reset,
         * and any other title does nothing. If a remote call throws RemoteException, the exception
         * is printed and the status bar reset for that title is skipped.
         */
        public static void sendOpenNaviKingPage(Context context, String title) {
            try {
                if (title.equals("加油站")) {
                    NaviKingEngineApi.getAidl().openFuelStationPage("", "");
                    sendBackStatusBar(context, title);
                } else if (title.equals("美食")) {
                    NaviKingEngineApi.getAidl().openFoodPage("", "");
                    sendBackStatusBar(context, title);
                } else if (title.equals("我的周邊")) {
                    NaviKingEngineApi.getAidl().openAroundPage("", "");
                    sendBackStatusBar(context, title);
                } else if (title.equals("停車場")) {
                    NaviKingEngineApi.getAidl().openParkPage("", "");
                    sendBackStatusBar(context, title);
                } else if (title.equals("洗手間")) {
                    NaviKingEngineApi.getAidl().openToiletPage("", "");
                    sendBackStatusBar(context, title);
                } else if (title.equals("洗車美容")) {
                    NaviKingEngineApi.getAidl().openCarWashPage("", "");
                    sendBackStatusBar(context, title);
                } else if (title.equals("保養維修")) {
                    VRBroadcastManager.sendOpenCarMaintanceCmd(context);
                } else if (title.equals("拖吊場")) {
                    NaviKingEngineApi.getAidl().openTowingFieldPage("", "");
                    sendBackStatusBar(context, title);
                } else if (title.equals("即時油價")) {
                    NaviKingEngineApi.getAidl().openOilPricePage("", "");
                    sendBackStatusBar(context, title);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        /**
         * Delegates with empty info, so only the traffic page could ever receive data, and here it
         * receives none.
         */
        public static void sendOpenVelveraPage(Context context, String title) {
            sendOpenVelveraPage(context, title, "");
        }

        /**
         * Maps a title to a PageId and opens it through sendVelveRaPageIntent, accepting two
         * spellings for several pages. Only the TMC page forwards info; every other branch drops
         * it, and an unknown title sends nothing. For example, a title that maps to PageId.NAVI
         * goes through the remote-call path rather than a broadcast.
         */
        public static void sendOpenVelveraPage(Context context, String title, String info) {
            if (title.equals("生活資訊")) { //生活資訊
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.LIFE, title);
            } else if (title.equals("導航地圖") || title.equals("導航")) { //導航地圖
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.NAVI, title);
            } else if (title.equals("加值商城") || title.equals("商城")) { //商城
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.APPS, title);
            } else if (title.equals("車主服務")) { //車主服務
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.LOCALKING, title);
            } else if (title.equals("天氣")) { //天氣
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.WEATHER, title);
            } else if (title.equals("即時路況") || title.equals("及時路況")) { //即時路況
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.TMC, title, info);
            } else if (title.equals("周邊路況") || title.equals("路況")) { //周邊路況
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.AROUND_TMC, title);
            } else if (title.equals("愛車服務")) { //愛車服務
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.CAR_SERVICE, title);
            } else if (title.equals("帳戶資訊")) { //帳戶資訊
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.ACCOUNT, title);
            } else if (title.equals("車主快訊") || title.equals("快訊")) { //車主快訊
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.CAR_NEWS, title);
            } else if (title.equals("道路救援")) { //道路救援
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.CAR_RESCUE, title);
            } else if (title.equals("服務方案")) { //服務方案
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.CAR_NETWORK, title);
            } else if (title.equals("數位內容")) { //數位內容
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.CAR_APPS, title);
            } else if (title.equals("虛擬序號")) { //虛擬序號
                VRBroadcastManager.sendVelveRaPageIntent(context, PageId.CAR_COUPONS, title);
            }
        }

        /**
         * Any of the three accepted titles resets the status bar under a fixed title and then
         * opens the local teaching page; other titles are ignored.
         */
        public static void sendOpenVRLocalPage(Context context, String title) {
            if (title.equals("說明") || title.equals("教學") || title.equals("聲控說明")) {
                VRBroadcastManager.sendBackStatusBar(context, "聲控說明");
                VRCmdAction.openTeachPage(context);
            }
        }

        /**
         * Resolves a title to a device name and broadcasts an "open" command for it. domainPalce
         * starts at "driving_assistance", but every branch that reaches the broadcast assigns its
         * own value, and an unmatched title returns before anything is sent. Two titles launch a
         * package's activity directly and return early; the application-list title sends its own
         * launcher broadcast and returns. For example, the radio title produces domain "device",
         * action "open", device_name "radio", then a status bar reset.
         */
        public static void sendOpenSystemApp(Context context, String title) {
            String domainPalce = "driving_assistance";
            if (title.equals("收音機")) {
                domainPalce = "radio";
            } else if (title.equals("本機音樂")) {
                // The local-music branch runs MusicAction's check first, and the "music" device
                // command is still sent afterwards.
                MusicAction musicAction = new MusicAction(context);
                musicAction.ckeckPlayLocalMusicOnNaviPage();
                domainPalce = "music";
            } else if (title.equals("藍牙音樂")) {
                domainPalce = "bluetooth";
            } else if (title.equals("本機影視") || title.equals("本機影片")) {
                try {
                    final String MXPLAYER = "com.mxtech.videoplayer.ad";
                    // A null intent means the package or its main activity was not found, and
                    // nothing is started; only NullPointerException is caught here, so other
                    // exceptions propagate to the caller.
                    Intent appIntent = getLaunchIntentForPackage(context, MXPLAYER);
                    if (appIntent != null) {
                        context.startActivity(appIntent);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return;
            } else if (title.equals("車機設定")) {
                domainPalce = "device_setting";
            } else if (title.equals("電話")) {
                domainPalce = "phone";
            } else if (title.equals("胎壓偵測")) {
                domainPalce = "tpms";
            } else if (title.equals("行車紀錄") || title.equals("行車紀錄器")) {
                try {
                    // Same pattern as the video branch, but this catch covers any Exception,
                    // including a failure from startActivity.
                    Intent appIntent = getLaunchIntentForPackage(context, "com.synmoon.usbcamera");
                    if (appIntent != null) {
                        context.startActivity(appIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (title.equals("影像輸入")) {
                domainPalce = "avin";
            } else if (title.equals("駕駛輔助") || title.equals("車輛資訊") || title.equals("車輛訊息")) {
                domainPalce = "driving_assistance";
            } else if (title.equals("光碟機")) {
                domainPalce = "dvd";
            } else if (title.equals("數位電視")) {
                domainPalce = "tv";
            } else if (title.equals("原車光碟")) {
                domainPalce = "cd";
            } else if (title.equals("汽車診斷")) {
                domainPalce = "obd";
            } else if (title.equals("原車設備")) {
                domainPalce = "car_device";
            } else if (title.equals("原車收音")) {
                domainPalce = "car_recog";
            } else if (title.equals("外掛光碟")) {
                domainPalce = "external_dvd";
            } else if (title.equals("福特同步")) {
                domainPalce = "sync";
            } else if (title.equals("空調")) {
                domainPalce = "car_air_condition";
            } else if (title.equals("應用程式")) {
                Intent intent = new Intent();
                intent.setAction("com.velvera.vr.launcher.action");
                context.sendBroadcast(intent);
                return;
            } else {
                return;
            }

            // Shared command action with a fixed "device"/"open" pair; only device_name varies by
            // title.
            Intent intent = new Intent("com.globalconstant.BROADCAST_SEND_CMD");
            intent.putExtra("domain", "device");
            intent.putExtra("action", "open");
            intent.putExtra("device_name", domainPalce);
            context.sendBroadcast(intent);

            VRBroadcastManager.sendBackStatusBar(context, title);
        }

        /**
         * Builds a launch intent by hand: it looks the package up, and if a NameNotFoundException
         * leaves pi null it returns null. Otherwise it queries activities in that package that
         * handle ACTION_MAIN (no category filter) and uses the first match to build an explicit
         * component intent.
         */
        public static Intent getLaunchIntentForPackage(Context context, String packageName) {
            PackageInfo pi = null;
            try {
                pi = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (pi != null) {
                Intent intentToResolve = new Intent(Intent.ACTION_MAIN, null);
                intentToResolve.setPackage(pi.packageName);
                List<ResolveInfo> ris =
                        context.getPackageManager().queryIntentActivities(intentToResolve, 0);
                Iterator<ResolveInfo> it = ris.iterator();
                ResolveInfo ri;
                ri = it.next();
                if (ri != null) {
                    String launchablePackageName = ri.activityInfo.packageName;
                    String launchableActivityName = ri.activityInfo.name;
                    // Create the component from the package name and activity name.
                    ComponentName name =
                            new ComponentName(launchablePackageName, launchableActivityName);
                    // Create the correct launch intent.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // FLAG_ACTIVITY_NEW_TASK lets callers start the activity from a non-Activity
                    // Context such as a receiver or service.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(name);
                    return intent;
                }
            }
            return null;
        }

        /**
         * Mirror of sendOpenSystemApp that sends "close" instead of "open" and also accepts some
         * shorter titles. The video and dash-camera titles, and any unmatched title, only return
         * to the home screen. Matched device titles broadcast the close command, reset the status
         * bar and then go home, in that order.
         */
        public static void sendCloseSystemApp(Context context, String title) {
            String domainPalce = "driving_assistance";
            if (title.equals("收音機")) {
                domainPalce = "radio";
            } else if (title.equals("本機音樂") || title.equals("音樂")) {
                domainPalce = "music";
            } else if (title.equals("藍牙音樂")) {
                domainPalce = "bluetooth";
            } else if (title.equals("本機影視") || title.equals("本機影片") || title.equals("影視") || title.equals("影片")) {
                gotoLauncher(context);
                return;
            } else if (title.equals("車機設定")) {
                domainPalce = "device_setting";
            } else if (title.equals("電話")) {
                domainPalce = "phone";
            } else if (title.equals("胎壓偵測")) {
                domainPalce = "tpms";
            } else if (title.equals("行車紀錄") || title.equals("行車紀錄器")) {
                gotoLauncher(context);
                return;
            } else if (title.equals("駕駛輔助") || title.equals("車輛資訊") || title.equals("車輛訊息")) {
                domainPalce = "driving_assistance";
            } else if (title.equals("影像輸入")) {
                domainPalce = "avin";
            } else if (title.equals("光碟機")) {
                domainPalce = "dvd";
            } else if (title.equals("數位電視")) {
                domainPalce = "tv";
            } else if (title.equals("原車光碟")) {
                domainPalce = "cd";
            } else if (title.equals("汽車診斷")) {
                domainPalce = "obd";
            } else if (title.equals("原車設備")) {
                domainPalce = "car_device";
            } else if (title.equals("原車收音")) {
                domainPalce = "car_recog";
            } else if (title.equals("外掛光碟")) {
                domainPalce = "external_dvd";
            } else if (title.equals("福特同步")) {
                domainPalce = "sync";
            } else if (title.equals("空調")) {
                domainPalce = "car_air_condition";
            } else {
                gotoLauncher(context);
                return;
            }

            Intent intent = new Intent("com.globalconstant.BROADCAST_SEND_CMD");
            intent.putExtra("domain", "device");
            intent.putExtra("action", "close");
            intent.putExtra("device_name", domainPalce);

            context.sendBroadcast(intent);

            VRBroadcastManager.sendBackStatusBar(context, title);
            gotoLauncher(context);
        }

        /**
         * Starts whatever activity handles the HOME category, in a new task so it works from a
         * non-Activity Context.
         */
        public static void gotoLauncher(Context context) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static class Phone {
        /**
         * The number string is forwarded as given, with no formatting or validation.
         */
        public static void sendCallNumber(Context context, String result) {
            Intent intent = new Intent("com.globalconstant.BROADCAST_SEND_CMD");
            intent.putExtra("domain", "phone");
            intent.putExtra("action", "call");
            intent.putExtra("number", result);
            context.sendBroadcast(intent);
        }

        /**
         * The answer text goes under "answerIntent" with action "incomingcall"; its meaning is
         * left to the receiving app.
         */
        public static void sendCallAnswer(Context context, String answer) {
            Intent intent = new Intent("com.globalconstant.BROADCAST_SEND_CMD");
            intent.putExtra("domain", "phone");
            intent.putExtra("action", "incomingcall");
            intent.putExtra("answerIntent", answer);

            context.sendBroadcast(intent);
        }
    }

    public static class Radio {
        /**
         * Both radio helpers use action "radio", so the receiver must tell them apart by which
         * extras are present: channelStyle and channelValue here, station in
         * sendRadioSelectStation.
         */
        public static void sendRadioSelectChannelBand(Context context, String channelStyle, String channelValue) {
            DebugHelper.debugLog(TAG, "channelValue:" + channelValue);
            Intent intent = new Intent("com.globalconstant.BROADCAST_SEND_CMD");
            intent.putExtra("domain", "radio");
            intent.putExtra("action", "radio");
            intent.putExtra("channelStyle", channelStyle);
            intent.putExtra("channelValue", channelValue);
            context.sendBroadcast(intent);
        }

        public static void sendRadioSelectStation(Context context, String freq) {
            Intent intent = new Intent("com.globalconstant.BROADCAST_SEND_CMD");
            intent.putExtra("domain", "radio");
            intent.putExtra("action", "radio");
            intent.putExtra("station", freq);
            context.sendBroadcast(intent);
        }
    }

    public static class Music {
        /**
         * A single name string travels under the "musicList" key.
         */
        public static void sendPlaySelectMusic(Context context, String musicname) {
            Intent intent = new Intent("com.globalconstant.BROADCAST_SEND_CMD");
            intent.putExtra("domain", "music");
            intent.putExtra("action", "select");
            intent.putExtra("musicList", musicname);
            context.sendBroadcast(intent);
        }
    }
}
