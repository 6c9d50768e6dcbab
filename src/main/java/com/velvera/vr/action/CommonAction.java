/*
 * CommonAction maps a recognized voice keyword to an action, either a broadcast through
 * VRBroadcastManager.Common or a direct app launch. open tries four keyword lists in a fixed
 * order: the naviking resource array, the velvera resource array, the device list from
 * VersionHelper, and the local resource array. The first exact match wins and the later lists are
 * skipped. If nothing matches, it falls back to the BRIVALOR special case or a package lookup in
 * Utility.mAppPkgInfoHashMap. close checks only the device list, and the constants group display
 * labels, short ASCII action ids and numeric page ids.
 */
package com.velvera.vr.action;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.velvera.Utility;
import com.velvera.vr.VRBroadcastManager;
import com.tortafen.VersionHelper;
import com.ts.tts_touch.R;

public class CommonAction {

    public static final String VELVERA_ACCOUNT = "帳戶資訊";
    public static final String VELVERA_CAR_SERVICE = "愛車服務";
    public static final String VELVERA_CAR_NEWS = "車主快訊";
    public static final String VELVERA_CAR_NEWS_SUBITEM = "快訊";
    public static final String VELVERA_CAR_RESCUE = "道路救援";
    public static final String VELVERA_CAR_NETWORK = "服務方案";
    public static final String VELVERA_CAR_APPS = "數位內容";
    public static final String VELVERA_CAR_COUPONS = "虛擬序號";
    public static final String VELVERA_AROUND_TMC = "周邊路況";
    public static final String VELVERA_AROUND_TMC_SUBITEM = "路況";
    public static final String VELVERA_TMC = "即時路況";
    public static final String VELVERA_TMC_SUB = "及時路況";
    public static final String VELVERA_OIL_PRICE = "即時油價";
    public static final String VELVERA_WEATHER = "天氣";
    public static final String VELVERA_LIFE = "生活資訊";
    public static final String VELVERA_MARKET = "加值商城";
    public static final String VELVERA_MARKET_SUBITEM = "商城";
    public static final String VELVERA_NAVI = "導航地圖";
    public static final String VELVERA_NAVI_SUBITEM = "導航";
    public static final String VELVERA_SERVICE = "車主服務";

    public static final String NAVIKING_AROUND = "我的周邊";
    public static final String NAVIKING_PARK = "停車場";
    public static final String NAVIKING_FUELSTATION = "加油站";
    public static final String NAVIKING_FOOD = "美食";
    public static final String NAVIKING_CAR_TOWING = "拖吊場";
    public static final String NAVIKING_CAR_WASH = "洗車美容";
    public static final String NAVIKING_CAR_MAINTAIN = "保養維修";
    public static final String NAVIKING_TOILET = "洗手間";

    //vr
    public static final String VRLOCAL_TEACH = "說明";
    public static final String VRLOCAL_TEACH_SUBITEM = "教學";
    public static final String VRLOCAL_TEACH_SUBITEM2 = "聲控說明";
    public static final String DEVICE_DRIVING_INFO = "車輛資訊";
    public static final String DEVICE_DRIVING_INFO_SUB = "車輛訊息";
    public static final String DEVICE_BLUETOOTH = "藍牙音樂";
    public static final String DEVICE_CD = "原車光碟";
    public static final String DEVICE_DVD = "光碟機";
    public static final String DEVICE_LOCAL_MUSIC = "本機音樂";
    public static final String DEVICE_MUSIC = "音樂";
    public static final String DEVICE_MOVIE = "影視";
    public static final String DEVICE_MOVIE_SUB = "影片";
    public static final String DEVICE_PHONE = "電話";
    public static final String DEVICE_RADIO = "收音機";
    public static final String DEVICE_SETTING = "車機設定";
    public static final String DEVICE_SYNC = "福特同步";
    public static final String DEVICE_TMPS = "胎壓偵測";
    public static final String DEVICE_ALL_APP = "應用程式";
    public static final String DEVICE_AVIN = "影像輸入";
    public static final String DEVICE_DRIVING_RECORD = "行車紀錄";
    public static final String DEVICE_DRIVING_RECORD_SUB = "行車紀錄器";
    public static final String DEVICE_CAR_RECOG = "原車收音";
    public static final String DEVICE_LOCAL_MOVIE = "本機影視";
    public static final String DEVICE_LOCAL_MOVIE_SUB = "本機影片";
    public static final String DEVICE_OBD = "汽車診斷";
    public static final String DEVICE_CAR_AIR_CONDITION = "空調";
    public static final String DEVICE_CAR_DEVICE = "原車設備";
    public static final String DEVICE_EXTERNAL_DVD = "外掛光碟";
    public static final String DEVICE_DRIVING_ASSISTANT = "駕駛輔助";
    public static final String DEVICE_TV = "數位電視";


    /**
     * The ITS_ values are short lowercase ASCII ids, unlike the Chinese label constants above. The
     * methods shown here never compare an action against them.
     */
    public static final String ITS_BLUETOOTH_ACTION = "bluetooth";
    public static final String ITS_CD_ACTION = "cd";
    public static final String ITS_DVD_ACTION = "dvd";
    public static final String ITS_LOCAL_MUSIC_ACTION = "music";
    public static final String ITS_PHONE_ACTION = "phone";
    public static final String ITS_RADIO_ACTION = "radio";
    public static final String ITS_DEVICE_SETTING_ACTION = "device_setting";
    public static final String ITS_SYNC_ACTION = "sync";
    public static final String ITS_TPMS_ACTION = "tpms";
    public static final String ITS_AVIN_ACTION = "avin";
    public static final String ITS_DEVICE_RECORD_ACTION = "driving_record";
    public static final String ITS_CAR_RECOG_ACTION = "car_recog";
    public static final String ITS_OBD_ACTION = "obd";
    public static final String ITS_CAR_AIR_CONDITION_ACTION = "car_air_condition";
    public static final String ITS_CAR_DEVICE_ACTION = "car_device";
    public static final String ITS_EXTERNAL_DVD_ACTION = "external_dvd";
    public static final String ITS_DRIVING_ASSISTANCE_ACTION = "driving_assistance";
    public static final String ITS_TV_ACTION = "tv";
    public static final String ITS_DRIVING_MESSAGE_ACTION = "driving_assistance";



    /**
     * This is the only instance state. It is set once in the constructor and used for resources,
     * the package manager, startActivity and sendBroadcast. It must therefore be non-null before
     * open or close is called.
     */
    Context mContext;
    public CommonAction(Context context) {
        mContext =context;
    }

    public void open(String action) {
        // Passing an empty subItem means that a velvera match sends the page-only broadcast
        // instead of the page-plus-subitem one.
        open(action, "");
    }

    /**
     * action must be non-null, because the equals call below runs outside the try and would throw
     * to the caller. subItem must also be non-null, because isEmpty is called on it when a velvera
     * entry matches.
     */
    public void open(String action, String subItem) {

            // The comparison is exact and case-sensitive, so "TV" matches but "tv" does not. A
            // media keyword returns with no broadcast and no launch at all.
            if (action.equals("音樂") || action.equals("播放音樂") || action.equals("影片") || action.equals("影視") || action.equals("TV")) {
                // media keywords are not opened from here
            } else {

                // The array is read from resources on every call rather than cached.
                String[] naviking = mContext.getResources().getStringArray(R.array.naviking);

                boolean isNaviKing = false;
                for (int i = 0; i < naviking.length; i++) {
                    if (action.equals(naviking[i])) {
                        isNaviKing = true;
                        // The broadcast carries the array entry, which equals action. The break
                        // stops at the first match if the array has duplicates.
                        VRBroadcastManager.Common.sendOpenNaviKingPage(mContext, naviking[i]);
                        break;
                    }
                }

                boolean isVelveRa = false;
                if (!isNaviKing) {
                    // This runs only when no naviking entry matched. A keyword in both arrays
                    // therefore always opens the naviking page.
                    String[] velvera = mContext.getResources().getStringArray(R.array.velvera);
                    for (int i = 0; i < velvera.length; i++) {
                        if (action.equals(velvera[i])) {
                            isVelveRa = true;
                            // Example: open("x") reaches the two-argument sendOpenVelveraPage,
                            // while open("x", "y") reaches the overload that also passes "y".
                            if (subItem.isEmpty()) {
                                VRBroadcastManager.Common.sendOpenVelveraPage(mContext, velvera[i]);
                            } else {
                                VRBroadcastManager.Common.sendOpenVelveraPage(mContext, velvera[i], subItem);
                            }
                            break;
                        }
                    }
                }

                boolean isDevice = false;
                // Devices are tried only after both resource arrays have missed. The device list
                // comes from VersionHelper, so its contents depend on that helper and the given
                // Context.
                if (!isVelveRa && !isNaviKing) {
                    String[] devices = VersionHelper.getDeviceInfo(mContext);
                    for (int i = 0; i < devices.length; i++) {
                        if (action.equals(devices[i])) {
                            isDevice = true;
                            VRBroadcastManager.Common.sendOpenSystemApp(mContext, devices[i]);
                            break;
                        }
                    }
                }

                boolean isLocal = false;
                // The local array is checked last among the lists, so a keyword also present in an
                // earlier list never reaches sendOpenVRLocalPage.
                if (!isDevice && !isVelveRa && !isNaviKing) {
                    String[] local = mContext.getResources().getStringArray(R.array.local);
                    for (int i = 0; i < local.length; i++) {
                        if (action.equals(local[i])) {
                            isLocal = true;
                            VRBroadcastManager.Common.sendOpenVRLocalPage(mContext, local[i]);
                            break;
                        }
                    }
                }

                // The fallback runs only when all four flags are false, meaning no list matched.
                if (!isLocal && !isDevice && !isVelveRa && !isNaviKing) {
                    try {

                        // BRIVALOR is launched and then told to log in automatically. The early
                        // return skips the package-map lookup.
                        if (Utility.isMatchKeyword(action, "BRIVALOR")) {
                            // The launch intent is started first and the auto-login broadcast is
                            // sent second. Both use the same Context.
                            PackageManager pm = mContext.getPackageManager();
                            Intent startApp = pm.getLaunchIntentForPackage("com.skysoft.brivalor.android");
                            mContext.startActivity(startApp);

                            Intent intent = new Intent();
                            intent.setAction("com.kingway.action.brivalor.auto.login.from.vr");
                            mContext.sendBroadcast(intent);
                            return;
                        }
                        // If the map yields null for this keyword, toString throws a
                        // NullPointerException. The catch below absorbs it, so an unknown keyword
                        // only prints a stack trace.
                        String Package = Utility.mAppPkgInfoHashMap.get(action).toString();
                        // An empty package string in the map skips the launch silently.
                        if (!Package.equals("")) {
                            PackageManager pm = mContext.getPackageManager();
                            Intent startApp = pm.getLaunchIntentForPackage(Package);
                            mContext.startActivity(startApp);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    /**
     * close consults only the device list, not the naviking, velvera or local arrays. On a match
     * it sends the list entry, which equals action. On a miss it sends action itself. Either way
     * exactly one sendCloseSystemApp call goes out carrying the same string value, and action must
     * be non-null for equals.
     */
    public void close(String action) {
        boolean isLocalSystem = false;
        String[] devices = VersionHelper.getDeviceInfo(mContext);
            for (int i = 0; i < devices.length; i++) {
                if (action.equals(devices[i])) {
                    isLocalSystem = true;
                    VRBroadcastManager.Common.sendCloseSystemApp(mContext, devices[i]);
                    break;
                }
            }
            if (!isLocalSystem) {
                VRBroadcastManager.Common.sendCloseSystemApp(mContext, action);
            }
    }

    /**
     * These are consecutive int ids from 0 to 13, one per page, and each value is distinct. Adding
     * a page means picking an unused number so that no two names share one.
     */
    public static class PageId {
        public static final int LIFE = 0;
        public static final int NAVI = 1;
        public static final int APPS = 2;
        public static final int LOCALKING = 3;
        public static final int WEATHER = 4;
        public static final int TMC = 5;
        public static final int AROUND_TMC = 6;
        public static final int CAR_SERVICE = 7;
        public static final int ACCOUNT = 8;
        public static final int CAR_NEWS = 9;
        public static final int CAR_RESCUE = 10;
        public static final int CAR_NETWORK = 11;
        public static final int CAR_APPS = 12;
        public static final int CAR_COUPONS = 13;
    }
}
